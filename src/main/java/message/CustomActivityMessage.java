package message;

import com.mivafen.mobile.room.boom.bean.ActRoomInfo;
import com.pelridor.xchat_core.bean.ChatRoomMessage;

/**
 * A room activity shown among the public messages (route "customize_room_activities").
 */
public class CustomActivityMessage extends ChatRoomMessage {
    public ActRoomInfo activity;
}
