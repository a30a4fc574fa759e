package com.pelridor.xchat_core.room.model;

import com.pelridor.xchat_core.model.BaseMvpModel;

/**
 * Base of the room request models.
 */
public class RoomBaseModel extends BaseMvpModel {
}
