/*
 * Lets a class optionally expose a PkActionFragment. Implementers that don't override the default
 * get null, so callers must check for null.
 */
package com.mivafen.mobile.room.avroom.model;

import com.mivafen.mobile.room.avroom.fragment.pk.PkActionFragment;

/**
 * 提供获取PkActionFragment的接口
 */

public interface PkActionFragmentProvider {


    /**
     * 获取PkActionFragment的实例
     *
     * @return 默认返回null
     */
    default PkActionFragment getPkActionFragment() {
        return null;
    }


}
