// Stand-in for MagicIndicator (not served): position helper for indicators.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public final class FragmentContainerHelper {

    private FragmentContainerHelper() {
    }

    /** The item at index, or one imitated past either end by repeating the edge item's width. */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        boolean before = index < 0;
        PositionData edge = before ? positionDataList.get(0) : positionDataList.get(positionDataList.size() - 1);
        int shift = (before ? index : index - positionDataList.size() + 1) * edge.width();
        PositionData result = new PositionData();
        result.mLeft = edge.mLeft + shift;
        result.mTop = edge.mTop;
        result.mRight = edge.mRight + shift;
        result.mBottom = edge.mBottom;
        result.mContentLeft = edge.mContentLeft + shift;
        result.mContentTop = edge.mContentTop;
        result.mContentRight = edge.mContentRight + shift;
        result.mContentBottom = edge.mContentBottom;
        return result;
    }
}
