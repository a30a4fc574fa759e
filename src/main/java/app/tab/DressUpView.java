package app.tab;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_core.user.bean.DressUpInfo;

import java.util.List;

/** View of DressUpPresenter: the dress-up mall and the screens that give goods to a friend or fan. */
public interface DressUpView extends MvpView {
    /** Fans or friends; null when the request failed. */
    default void onGetAttentionListResult(List<AttentionInfo> list) {}

    /**
     * The goods of one dress type with the worn one (null and -1 when none is worn); data is null
     * when the request failed or the list is empty. isSelected is true after a purchase.
     */
    default void onDressUpDataLoaded(List<DressUpInfo> data, DressUpInfo defaultInfo, int defaultPosition, boolean isSelected) {}
}
