/*
 * Gives typed access to the 30 child views of the dialog_pk_guessing layout and to its
 * ConstraintLayout root. The layout is inflated through inflate or inflateAndBind, both of which
 * end in bind, or an existing view tree is passed to bind directly. bind looks up each child by id
 * in a fixed sequence and aborts with a NullPointerException naming the first id it cannot find,
 * so a binding either holds every view or is never created. Several fields come in pairs whose
 * names differ only by an Other suffix; each member of a pair comes from its own id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.mivafen.mobile.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 布局 dialog_pk_guessing 的 View Binding 类。
 */
public final class PkGuessingDialogBinding implements ViewBinding {
    /**
     * The same object as the view passed to bind, handed out by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clOtherRoomLayout;

    @NonNull
    public final ConstraintLayout clThisRoomLayout;

    /**
     * Comes from id et_pk_betting; unlike most fields here, the field name does not follow the id.
     */
    @NonNull
    public final AppCompatEditText betEdit;

    /**
     * Guidelines are looked up and required like any other view, so a layout without this id makes
     * bind throw.
     */
    @NonNull
    public final Guideline guidelineVerticalCenterOther;

    @NonNull
    public final Guideline guidelineVerticalCenterThis;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivOtherRoomSelectIcon;

    @NonNull
    public final AppCompatImageView ivQuestion;

    @NonNull
    public final AppCompatImageView ivThisRoomSelectIcon;

    /**
     * An AppCompatTextView, as the cast in bind expects; if the layout used another class for
     * iv_title, bind would throw ClassCastException.
     */
    @NonNull
    public final AppCompatTextView ivTitle;

    /**
     * Found with the mixed-case id ll_Betting; resource id names are case-sensitive, so the layout
     * must use that exact spelling.
     */
    @NonNull
    public final BLLinearLayout llBetting;

    @NonNull
    public final AppCompatTextView tvAllBetContent;

    @NonNull
    public final AppCompatTextView tvAllBetContentOther;

    @NonNull
    public final AppCompatTextView tvAllBetTitle;

    @NonNull
    public final AppCompatTextView tvAllBetTitleOther;

    /**
     * The three count views come from ids tv_count_200, tv_count_50 and tv_count_500 and are
     * declared, passed and looked up in that order, not by size.
     */
    @NonNull
    public final BLTextView tvCount200;

    @NonNull
    public final BLTextView tvCount50;

    @NonNull
    public final BLTextView tvCount500;

    /**
     * Bound from id tv_countDownTime under a field name of its own.
     */
    @NonNull
    public final AppCompatTextView countDownText;

    /**
     * A BLLinearLayout, not a text view, even though the name starts with tv; bind casts it to
     * that class.
     */
    @NonNull
    public final BLLinearLayout tvCountDownTimeTitle;

    @NonNull
    public final AppCompatTextView tvMyBetContent;

    @NonNull
    public final AppCompatTextView tvMyBetContentOther;

    @NonNull
    public final AppCompatTextView tvMyBetTitle;

    @NonNull
    public final AppCompatTextView tvMyBetTitleOther;

    @NonNull
    public final AppCompatTextView tvOtherRoomContent;

    @NonNull
    public final AppCompatTextView tvOtherRoomTitle;

    /**
     * A BLButton taken from id tv_pk_betting.
     */
    @NonNull
    public final BLButton pkBettingButton;

    /**
     * A BLTextView taken from id tv_points_value.
     */
    @NonNull
    public final BLTextView pointsValueText;

    @NonNull
    public final AppCompatTextView tvThisRoomContent;

    @NonNull
    public final AppCompatTextView tvThisRoomTitle;

    /**
     * Arguments are positional and many share the type AppCompatTextView, so swapping two of them
     * still compiles but binds fields to the wrong views. Keep this parameter list, the
     * assignments below and the call in bind in the same order.
     */
    private PkGuessingDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clOtherRoomLayout,
            @NonNull ConstraintLayout clThisRoomLayout,
            @NonNull AppCompatEditText etPkBetting,
            @NonNull Guideline guidelineVerticalCenterOther,
            @NonNull Guideline guidelineVerticalCenterThis,
            @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivOtherRoomSelectIcon,
            @NonNull AppCompatImageView ivQuestion,
            @NonNull AppCompatImageView ivThisRoomSelectIcon,
            @NonNull AppCompatTextView ivTitle,
            @NonNull BLLinearLayout llBetting,
            @NonNull AppCompatTextView tvAllBetContent,
            @NonNull AppCompatTextView tvAllBetContentOther,
            @NonNull AppCompatTextView tvAllBetTitle,
            @NonNull AppCompatTextView tvAllBetTitleOther,
            @NonNull BLTextView tvCount200,
            @NonNull BLTextView tvCount50,
            @NonNull BLTextView tvCount500,
            @NonNull AppCompatTextView tvCountDownTime,
            @NonNull BLLinearLayout tvCountDownTimeTitle,
            @NonNull AppCompatTextView tvMyBetContent,
            @NonNull AppCompatTextView tvMyBetContentOther,
            @NonNull AppCompatTextView tvMyBetTitle,
            @NonNull AppCompatTextView tvMyBetTitleOther,
            @NonNull AppCompatTextView tvOtherRoomContent,
            @NonNull AppCompatTextView tvOtherRoomTitle,
            @NonNull BLButton tvPkBetting,
            @NonNull BLTextView tvPointsValue,
            @NonNull AppCompatTextView tvThisRoomContent,
            @NonNull AppCompatTextView tvThisRoomTitle) {
        this.rootView = rootView;
        this.clOtherRoomLayout = clOtherRoomLayout;
        this.clThisRoomLayout = clThisRoomLayout;
        this.betEdit = etPkBetting;
        this.guidelineVerticalCenterOther = guidelineVerticalCenterOther;
        this.guidelineVerticalCenterThis = guidelineVerticalCenterThis;
        this.ivBack = ivBack;
        this.ivOtherRoomSelectIcon = ivOtherRoomSelectIcon;
        this.ivQuestion = ivQuestion;
        this.ivThisRoomSelectIcon = ivThisRoomSelectIcon;
        this.ivTitle = ivTitle;
        this.llBetting = llBetting;
        this.tvAllBetContent = tvAllBetContent;
        this.tvAllBetContentOther = tvAllBetContentOther;
        this.tvAllBetTitle = tvAllBetTitle;
        this.tvAllBetTitleOther = tvAllBetTitleOther;
        this.tvCount200 = tvCount200;
        this.tvCount50 = tvCount50;
        this.tvCount500 = tvCount500;
        this.countDownText = tvCountDownTime;
        this.tvCountDownTimeTitle = tvCountDownTimeTitle;
        this.tvMyBetContent = tvMyBetContent;
        this.tvMyBetContentOther = tvMyBetContentOther;
        this.tvMyBetTitle = tvMyBetTitle;
        this.tvMyBetTitleOther = tvMyBetTitleOther;
        this.tvOtherRoomContent = tvOtherRoomContent;
        this.tvOtherRoomTitle = tvOtherRoomTitle;
        this.pkBettingButton = tvPkBetting;
        this.pointsValueText = tvPointsValue;
        this.tvThisRoomContent = tvThisRoomContent;
        this.tvThisRoomTitle = tvThisRoomTitle;
    }

    @NonNull
    public static PkGuessingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndBind(inflater, null, false);
    }

    @NonNull
    public static PkGuessingDialogBinding inflateAndBind(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and addView does it below. A true attachToParent with a
        // null parent therefore throws a NullPointerException at addView, after inflation has
        // already run.
        View root = inflater.inflate(R.layout.dialog_pk_guessing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkGuessingDialogBinding bind(@NonNull View root) {
        int id;
        // Each lookup first stores its id in id and breaks out of this block if the view is null;
        // the code after the block turns that id into the error message. With iv_back and
        // tv_points_value both missing, iv_back is checked first and is the one reported.
        missingId: {
        id = R.id.cl_other_room_layout;
        // findChildViewById searches below root and returns null when nothing matches; a match of
        // another class fails at this cast with ClassCastException rather than with the missing-id
        // error.
        ConstraintLayout clOtherRoomLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (clOtherRoomLayout == null) {
            break missingId;
        }
        id = R.id.cl_this_room_layout;
        ConstraintLayout clThisRoomLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (clThisRoomLayout == null) {
            break missingId;
        }
        id = R.id.et_pk_betting;
        AppCompatEditText etPkBetting = (AppCompatEditText) ViewBindings.findChildViewById(root, id);
        if (etPkBetting == null) {
            break missingId;
        }
        id = R.id.guideline_vertical_center_other;
        // Guideline is a View subclass, so it is found by id the same way as the visible views.
        Guideline guidelineVerticalCenterOther = (Guideline) ViewBindings.findChildViewById(root, id);
        if (guidelineVerticalCenterOther == null) {
            break missingId;
        }
        id = R.id.guideline_vertical_center_this;
        Guideline guidelineVerticalCenterThis = (Guideline) ViewBindings.findChildViewById(root, id);
        if (guidelineVerticalCenterThis == null) {
            break missingId;
        }
        id = R.id.iv_back;
        AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (ivBack == null) {
            break missingId;
        }
        id = R.id.iv_other_room_select_icon;
        AppCompatImageView ivOtherRoomSelectIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (ivOtherRoomSelectIcon == null) {
            break missingId;
        }
        id = R.id.iv_question;
        AppCompatImageView ivQuestion = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (ivQuestion == null) {
            break missingId;
        }
        id = R.id.iv_this_room_select_icon;
        AppCompatImageView ivThisRoomSelectIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (ivThisRoomSelectIcon == null) {
            break missingId;
        }
        id = R.id.iv_title;
        AppCompatTextView ivTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (ivTitle == null) {
            break missingId;
        }
        id = R.id.ll_Betting;
        BLLinearLayout llBetting = (BLLinearLayout) ViewBindings.findChildViewById(root, id);
        if (llBetting == null) {
            break missingId;
        }
        id = R.id.tv_all_bet_content;
        AppCompatTextView tvAllBetContent = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvAllBetContent == null) {
            break missingId;
        }
        id = R.id.tv_all_bet_content_other;
        AppCompatTextView tvAllBetContentOther = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvAllBetContentOther == null) {
            break missingId;
        }
        id = R.id.tv_all_bet_title;
        AppCompatTextView tvAllBetTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvAllBetTitle == null) {
            break missingId;
        }
        id = R.id.tv_all_bet_title_other;
        AppCompatTextView tvAllBetTitleOther = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvAllBetTitleOther == null) {
            break missingId;
        }
        // Looked up in the order 200, 50, 500, matching the constructor parameters.
        id = R.id.tv_count_200;
        BLTextView tvCount200 = (BLTextView) ViewBindings.findChildViewById(root, id);
        if (tvCount200 == null) {
            break missingId;
        }
        id = R.id.tv_count_50;
        BLTextView tvCount50 = (BLTextView) ViewBindings.findChildViewById(root, id);
        if (tvCount50 == null) {
            break missingId;
        }
        id = R.id.tv_count_500;
        BLTextView tvCount500 = (BLTextView) ViewBindings.findChildViewById(root, id);
        if (tvCount500 == null) {
            break missingId;
        }
        id = R.id.tv_countDownTime;
        AppCompatTextView tvCountDownTime = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvCountDownTime == null) {
            break missingId;
        }
        id = R.id.tv_countDownTime_title;
        // Cast to BLLinearLayout; the layout must use that class for this id.
        BLLinearLayout tvCountDownTimeTitle = (BLLinearLayout) ViewBindings.findChildViewById(root, id);
        if (tvCountDownTimeTitle == null) {
            break missingId;
        }
        id = R.id.tv_my_bet_content;
        AppCompatTextView tvMyBetContent = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvMyBetContent == null) {
            break missingId;
        }
        id = R.id.tv_my_bet_content_other;
        AppCompatTextView tvMyBetContentOther = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvMyBetContentOther == null) {
            break missingId;
        }
        id = R.id.tv_my_bet_title;
        AppCompatTextView tvMyBetTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvMyBetTitle == null) {
            break missingId;
        }
        id = R.id.tv_my_bet_title_other;
        AppCompatTextView tvMyBetTitleOther = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvMyBetTitleOther == null) {
            break missingId;
        }
        id = R.id.tv_other_room_content;
        AppCompatTextView tvOtherRoomContent = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvOtherRoomContent == null) {
            break missingId;
        }
        id = R.id.tv_other_room_title;
        AppCompatTextView tvOtherRoomTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvOtherRoomTitle == null) {
            break missingId;
        }
        id = R.id.tv_pk_betting;
        // Cast to BLButton; the result is stored in pkBettingButton.
        BLButton tvPkBetting = (BLButton) ViewBindings.findChildViewById(root, id);
        if (tvPkBetting == null) {
            break missingId;
        }
        id = R.id.tv_points_value;
        BLTextView tvPointsValue = (BLTextView) ViewBindings.findChildViewById(root, id);
        if (tvPointsValue == null) {
            break missingId;
        }
        id = R.id.tv_this_room_content;
        AppCompatTextView tvThisRoomContent = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvThisRoomContent == null) {
            break missingId;
        }
        id = R.id.tv_this_room_title;
        AppCompatTextView tvThisRoomTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvThisRoomTitle == null) {
            break missingId;
        }
        // root is cast only after all 30 lookups succeed, so a root that is not a ConstraintLayout
        // shows up as ClassCastException only when no child is missing.
        return new PkGuessingDialogBinding((ConstraintLayout) root, clOtherRoomLayout,
                clThisRoomLayout, etPkBetting, guidelineVerticalCenterOther,
                guidelineVerticalCenterThis, ivBack, ivOtherRoomSelectIcon, ivQuestion,
                ivThisRoomSelectIcon, ivTitle, llBetting, tvAllBetContent, tvAllBetContentOther,
                tvAllBetTitle, tvAllBetTitleOther, tvCount200, tvCount50, tvCount500,
                tvCountDownTime, tvCountDownTimeTitle, tvMyBetContent, tvMyBetContentOther,
                tvMyBetTitle, tvMyBetTitleOther, tvOtherRoomContent, tvOtherRoomTitle,
                tvPkBetting, tvPointsValue, tvThisRoomContent, tvThisRoomTitle);
        }
        // getResourceName gives the full id name, so for a missing back view the message ends with
        // the package name, then :id/ and iv_back.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root rather than doing a new lookup, so it is the same view for the
        // life of the binding.
        return rootView;
    }
}
