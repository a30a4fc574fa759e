package com.mivafen.mobile.ui.me.model;

import java.io.Serializable;

/**
 * <p> 统一的相册 </p>
 *
 */
public class AlbumInfo implements Serializable {
}
