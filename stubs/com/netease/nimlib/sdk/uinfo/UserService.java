// Stand-in for the NetEase NIM SDK's user service: NIM holds the profile (nick, avatar) the app's backend gives each account; here that backend is the stand-in (server.standin), asked for the account's user, so an account it doesn't know has no profile (null, as the SDK answers for one not yet fetched).
package com.netease.nimlib.sdk.uinfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import server.standin.StandInBackend;

public class UserService {
    UserService() {
    }

    public NimUserInfo getUserInfo(String account) {
        try (Reader in = new InputStreamReader(new URL(StandInBackend.httpUrl() + "/user/get?queryUid="
                + URLEncoder.encode(account, "UTF-8")).openStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
            if (answer.get("code").getAsInt() != 200) {
                return null;
            }
            JsonObject user = answer.getAsJsonObject("data");
            return new Profile(account, user.get("nick").getAsString(), user.get("avatar").getAsString());
        } catch (IOException e) {
            return null;
        }
    }

    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> known = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo user = getUserInfo(account);
            if (user != null) {
                known.add(user);
            }
        }
        return known;
    }

    private static final class Profile implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;

        Profile(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
