package com.pelridor.xchat_core.withdraw.bean;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * The reply listing the withdraw products.
 */
public class WithdrawListResult extends ServiceResult<List<WithdrwaListInfo>> {
}
