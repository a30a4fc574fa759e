package com.pelridor.xchat_core.withdraw;

import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * The reply with the user's withdraw account.
 */
public class WithdrawUserInfoResult extends ServiceResult<WithdrawInfo> {
}
