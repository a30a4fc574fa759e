package banner

/** Host of a banner page's headwear overlay, kept by its view holder. */
class BannerComposeHost
