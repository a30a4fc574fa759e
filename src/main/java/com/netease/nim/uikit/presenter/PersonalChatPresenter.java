package com.netease.nim.uikit.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.model.PersonalChatModel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.erban.libcommon.net.rxnet.callback.CallBack;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.flow.FlowBus;
import com.pelridor.xchat_core.flow.FlowKey;
import com.pelridor.xchat_core.nim.bean.NimAttentionInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.Json;

import java.util.HashMap;
import java.util.Map;

/**
 * The private chat: the partner's profile and relation, follow, and the checks made before a text
 * or a picture goes out (blacklist both ways, then the server's permission for the operation). A
 * text that passes is sent by the message list ({@link NimUIKit#getCheckUserBlacklistListener()});
 * an operation the server refuses asks the user to send a gift first.
 */
public class PersonalChatPresenter extends BaseMvpPresenter<IPersonalChatView> {

    public static final String OPERATION_SEND_TEXT = "send_text";
    public static final String OPERATION_SEND_PIC = "send_pic";

    /** Local state of an agency invitation message: accepted. */
    private static final int AGENCY_STATUS_JOINED = 1;

    private final PersonalChatModel model = new PersonalChatModel();

    /** The partner: set by the first call that names him, else read from the screen's "account". */
    private String account;

    public void requestUserInfo(String uid) {
        account = uid;
        long id;
        try {
            id = Long.parseLong(uid);
        } catch (NumberFormatException e) {
            if (getMvpView() != null) {
                getMvpView().requestUserInfoResult(null);
            }
            return;
        }
        CoreManager.getCore(IUserCore.class).requestUserInfo(id, new CallBack<UserInfo>() {
            @Override
            public void onSuccess(String message, UserInfo data) {
                if (getMvpView() != null) {
                    getMvpView().requestUserInfoResult(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().requestUserInfoResult(null);
                }
            }
        });
    }

    public void checkAttentionByUid(String uid) {
        account = uid;
        model.checkUserFansAndBlack(uid, new RequestCallback<NimAttentionInfo>() {
            @Override
            public void onSuccess(String message, NimAttentionInfo data) {
                if (getMvpView() != null && data != null) {
                    getMvpView().onGetAttentionByUidState(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Without the relation the follow button keeps its state.
            }
        });
    }

    public void praiseByUid(String uid) {
        account = uid;
        model.praiseByUids(uid, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                if (getMvpView() != null) {
                    getMvpView().onPraiseByUidResult();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * First check of a text from the input: when neither user has blacklisted the other, the
     * screen is asked to check the operation itself.
     */
    public void getCheckBlacklist(View view, String text) {
        final String target = getAccount();
        model.checkBlacklist(target, new RequestCallback<Json>() {
            @Override
            public void onSuccess(String message, Json data) {
                if (getMvpView() == null) {
                    return;
                }
                if (data != null && data.boo("inBlacklist")) {
                    toast(getString(R.string.already_on_blacklist));
                } else if (data != null && data.boo("inTgUserBlacklist")) {
                    toast(getString(R.string.add_to_personal_black_list_has_no_chat));
                } else {
                    getMvpView().personalChatDelegateTextOperation(view, text, target);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Asks the server whether the text may go to the partner; when it may, the message list sends
     * it.
     *
     * @param targetUid the partner
     * @param operation the operation checked, e.g. {@link #OPERATION_SEND_TEXT}
     */
    public void checkUserOperation(View view, String text, String targetUid, String operation) {
        String target = targetUid == null || targetUid.isEmpty() ? getAccount() : targetUid;
        model.checkUserOperation(target, operation, text, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                NimUIKit.CheckUserBlacklistListener listener = NimUIKit.getCheckUserBlacklistListener();
                if (listener != null) {
                    listener.onTxtOperationResult(text);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                onOperationRefused(code, msg);
            }
        });
    }

    /** Asks the server whether the user may send a picture; when he may, the picker opens. */
    public void checkMessageImagePermission(int type) {
        model.checkUserOperation(getAccount(), OPERATION_SEND_PIC, null, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                NimUIKit.CheckUserBlacklistListener listener = NimUIKit.getCheckUserBlacklistListener();
                if (listener != null) {
                    listener.onImageOperationResult(type);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                onOperationRefused(code, msg);
            }
        });
    }

    /**
     * Accepts an agency invitation; the invitation message is marked accepted and the list is
     * read again.
     */
    public void joinAgency(long agencyId, IMMessage anchor) {
        model.joinAgency(agencyId, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                if (anchor != null) {
                    Map<String, Object> extension = new HashMap<>(1);
                    extension.put("status", AGENCY_STATUS_JOINED);
                    anchor.setLocalExtension(extension);
                    NIMClient.getService(MsgService.class).updateIMMessage(anchor);
                }
                if (getMvpView() != null) {
                    getMvpView().refreshLocalMessageList();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * A refusal of the server (positive code) means a gift must be sent first: the screen opens
     * the gift panel. A failed request only shows its message.
     */
    private void onOperationRefused(int code, String msg) {
        toast(msg);
        Object view = getMvpView();
        if (code > 0 && view instanceof LifecycleOwner) {
            FlowBus.Companion.<Integer>with(FlowKey.KEY_SEED_GIFT_REJECTED).send(code, (LifecycleOwner) view);
        }
    }

    private void toast(String msg) {
        if (getMvpView() != null && msg != null && !msg.isEmpty()) {
            getMvpView().toast(msg);
        }
    }

    private String getAccount() {
        if (account != null && !account.isEmpty()) {
            return account;
        }
        Object view = getMvpView();
        if (view instanceof Activity) {
            account = ((Activity) view).getIntent().getStringExtra("account");
        } else if (view instanceof Fragment) {
            Bundle arguments = ((Fragment) view).getArguments();
            account = arguments == null ? null : arguments.getString("account");
        }
        return account == null ? "" : account;
    }
}
