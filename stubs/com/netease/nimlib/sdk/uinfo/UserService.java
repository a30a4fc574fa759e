// Stand-in for the NetEase NIM SDK's user service: NIM's server-side profiles are not here, so no profile is known (as the SDK answers for one not yet fetched).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.List;

public class UserService {
    UserService() {
    }

    public NimUserInfo getUserInfo(String account) {
        return null;
    }

    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        return new ArrayList<>();
    }
}
