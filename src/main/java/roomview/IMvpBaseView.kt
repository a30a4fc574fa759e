package roomview

import redpacket.callback.RoomRedPackageCallbacks

/** The view side of a room detail fragment (BaseRoomDetailFragment and its presenters). */
interface IMvpBaseView : RoomRedPackageCallbacks
