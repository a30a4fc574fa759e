/*
 * Drives automatic matching for its view: it fetches online users, decides whether a match may
 * start, and supplies random messages. Three pieces of state are shared across calls. sendTime
 * opens a 30-minute cooldown, noUsers comes from the last user fetch, and the message list is
 * fetched once and then drawn from locally. Until requestOnlineUsers succeeds, noUsers is false
 * and sendTime is 0, so tryAutoMatch allows a match.
 */
package com.mivafen.mobile.ui.me.user.match;

import android.widget.Toast;

import com.mivafen.mobile.R;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AutoMatchPresenter extends FileUploadPresenter<AutoMatchView> {

    private AutoMatchModel model2 = new AutoMatchModel();
    private List<String> randomMsgs;
    private Random random = new Random();
    /**
     * Time of the last send in milliseconds since the epoch, as compared with
     * System.currentTimeMillis; 0 or less means none.
     */
    private long sendTime;
    private boolean noUsers;

    private int remainingMinutes() {
        if (sendTime <= 0 || getMvpView() == null) return 0;
        // The cooldown lasts 1800 seconds; for example, a send 600 seconds ago leaves 1200
        // seconds, which gives 20 minutes.
        long remainingSeconds = 1800L - (System.currentTimeMillis() - sendTime) / 1000;
        return (int) remainingSeconds / 60;
    }

    private String pickRandomMsg() {
        if (CollectionUtils.isEmpty(randomMsgs)) {
            return "";
        } else if (randomMsgs.size() == 1) {
            return randomMsgs.get(0);
        }
        // With two or more messages any entry can be drawn, including the same one twice in a row.
        int index = random.nextInt(randomMsgs.size());
        return randomMsgs.get(index);
    }

    private boolean isSendTimeExpired() {
        if (sendTime <= 0) {
            return true;
        }
        // Expired once 1800 seconds have passed; a send 1799 seconds ago is still inside the
        // window.
        return ((System.currentTimeMillis() - sendTime) / 1000) >= 1800L;
    }

    public boolean tryAutoMatch() {
        if (getMvpView() == null) {
            return false;
        }
        // A toast appears when the window is over but no one is online; inside the window, the
        // cooldown prompt shows the remaining minutes instead.
        if (isNoUsers() && isSendTimeExpired()) {
            getMvpView().toast(getString(R.string.no_online_users_found));
        } else if (!isSendTimeExpired()) {
            // 在规定的时间内，展示在线用户无可用弹窗
            getMvpView().showMatchCooldown(false, remainingMinutes());
        }
        // True only when users are online and the window is over; in that case no prompt is shown
        // and the caller starts the match itself.
        return !isNoUsers() && isSendTimeExpired();
    }

    public void requestOnlineUsers() {
        model2.requestOnlineUsers(new RequestCallback<MatchOnlineUserInfo>() {
            @Override
            public void onSuccess(String message, MatchOnlineUserInfo info) {
                if (info == null) {
                    return;
                }
                List<UserInfo> userInfos = info.getUsers();
                if (getMvpView() != null) {
                    // sendTime and noUsers are stored before tryAutoMatch, so its checks use this
                    // reply.
                    sendTime = info.getSendTime();
                    noUsers = CollectionUtils.isEmpty(userInfos);
                    // The result is ignored here; the call only produces the toast or the cooldown
                    // prompt.
                    tryAutoMatch();
                    getMvpView().dismissDialog();
                    getMvpView().showOnlineUsers(userInfos);
                } else {
                    LogUtil.d("getRandomMsgList", "数据异常");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    public void sendRandomMsg() {
        // Once messages are cached, later calls draw from the cache and never request again.
        if (CollectionUtils.isNotEmpty(randomMsgs)) {
            // With a single message the text would only repeat, so the user is told there are no
            // more, yet that message is still shown below.
            if (randomMsgs.size() == 1) {
                BasicConfig basicConfig = BasicConfig.INSTANCE;
                Toast.makeText(basicConfig.getAppContext(), basicConfig.getAppContext().getString(R.string.no_more_message),
                        Toast.LENGTH_SHORT).show();
            }
            if (StringUtils.isNotEmpty(pickRandomMsg()) && getMvpView() != null) {
                getMvpView().showRandomMsg(pickRandomMsg());
            }
            return;
        }
        model2.requestRandomMsgs(new RequestCallback<List<RandomMsgInfo>>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }

            @Override
            public void onSuccess(String message, List<RandomMsgInfo> randomMsgInfoList) {
                if (getMvpView() != null && randomMsgInfoList != null && !randomMsgInfoList.isEmpty()) {
                    if (randomMsgs == null) {
                        randomMsgs = new ArrayList<>();
                    }
                    // Cleared so that a refill replaces the cache rather than extending it.
                    randomMsgs.clear();
                    for (int i = 0; i < randomMsgInfoList.size(); i++) {
                        randomMsgs.add(randomMsgInfoList.get(i).getMsg());
                    }
                    getMvpView().dismissDialog();
                    if (StringUtils.isNotEmpty(pickRandomMsg())) {
                        getMvpView().showRandomMsg(pickRandomMsg());
                    } else {
                        LogUtil.d("getRandomMsgList", "数据异常");
                    }
                }
            }
        });

    }

    public boolean isNoUsers() {
        return noUsers;
    }

    public void requestSendTimeRecord() {
        model2.requestSendTimeRecord(new RequestCallback<List<RandomMsgInfo>>() {

            @Override
            public void onSuccess(String message, List<RandomMsgInfo> randomMsgInfoList) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
