package domain

import hostconfig.DomainSwitcher

/** Backup-domain switching of the IM socket hosts. */
object ImDomainManager : DomainSwitcher(listOf("wss://im.api-one.example/", "wss://im.api-two.example/"))
