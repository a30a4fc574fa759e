package com.pelridor.xchat_core.withdraw.bean;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * The reply of an exchange.
 */
public class ExchangeInfoResult extends ServiceResult<ExchangerInfo> {
}
