/*
 * Binds the views of the pk_audio_result_layout layout into final fields: reward rows, title and
 * value texts, result icons, buttons and layout groups. inflate inflates the layout, optionally
 * attaches it, and calls bind. bind resolves each required id in a fixed order and either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 * The continue button is exposed under two field names that point to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;

/**
 * 语音房pk结果view
 *
 */
public final class PkAudioResultBinding implements ViewBinding {
    /**
     * Held as ConstraintLayout because bind casts its argument to that type; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnContinue;

    /**
     * A second name for the continue button; no separate lookup fills it.
     */
    public final AppCompatButton btnPkResultContinue;

    /**
     * Found under cl_pk_result_reward and typed BLConstraintLayout, so the view at that id must be
     * of that class.
     */
    @NonNull
    public final BLConstraintLayout clReward;

    /**
     * A Guideline is required like any other view here, so removing it from the layout makes bind
     * throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivGuessingQuestion;

    @NonNull
    public final AppCompatImageView ivInitiatorQuestion;

    @NonNull
    public final AppCompatImageView ivParticipantQuestion;

    @NonNull
    public final AppCompatImageView ivPkResultIconEnd;

    @NonNull
    public final AppCompatImageView ivPkResultIconStart;

    @NonNull
    public final AppCompatImageView ivPkResultRewardAvatar1;

    @NonNull
    public final AppCompatImageView ivRewardQuestion;

    /**
     * Looked up under R.id.iv_result_close and cast to AppCompatButton, so the view at that id
     * must be one.
     */
    @NonNull
    public final AppCompatButton btnResultClose;

    @NonNull
    public final BLLinearLayout llPkResult;

    @NonNull
    public final LinearLayoutCompat llPkResultGuessingReward;

    @NonNull
    public final LinearLayoutCompat llPkResultInitiatorReward;

    @NonNull
    public final LinearLayoutCompat llPkResultOld;

    @NonNull
    public final LinearLayoutCompat llPkResultParticipantReward;

    @NonNull
    public final LinearLayoutCompat llPkResultRewardGroup;

    @NonNull
    public final AppCompatTextView tvGuessingTitle;

    @NonNull
    public final AppCompatTextView tvGuessingValue;

    @NonNull
    public final AppCompatTextView tvInitiatorTitle;

    @NonNull
    public final AppCompatTextView tvInitiatorValue;

    @NonNull
    public final AppCompatTextView tvParticipantTitle;

    @NonNull
    public final AppCompatTextView tvParticipantValue;

    @NonNull
    public final AppCompatTextView tvRewardNick;

    @NonNull
    public final AppCompatTextView tvRewardTitle;

    @NonNull
    public final AppCompatTextView tvRewardValue;

    /**
     * Some parameter names differ from their field names: ivRewardAvatar1 fills
     * ivPkResultRewardAvatar1, llOld fills llPkResultOld and llRewardGroup fills
     * llPkResultRewardGroup.
     */
    private PkAudioResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnContinue, @NonNull BLConstraintLayout clReward,
            @NonNull Guideline guideline, @NonNull AppCompatImageView ivGuessingQuestion,
            @NonNull AppCompatImageView ivInitiatorQuestion,
            @NonNull AppCompatImageView ivParticipantQuestion,
            @NonNull AppCompatImageView ivPkResultIconEnd,
            @NonNull AppCompatImageView ivPkResultIconStart,
            @NonNull AppCompatImageView ivRewardAvatar1,
            @NonNull AppCompatImageView ivRewardQuestion, @NonNull AppCompatButton btnResultClose,
            @NonNull BLLinearLayout llPkResult, @NonNull LinearLayoutCompat llPkResultGuessingReward,
            @NonNull LinearLayoutCompat llPkResultInitiatorReward, @NonNull LinearLayoutCompat llOld,
            @NonNull LinearLayoutCompat llPkResultParticipantReward,
            @NonNull LinearLayoutCompat llRewardGroup, @NonNull AppCompatTextView tvGuessingTitle,
            @NonNull AppCompatTextView tvGuessingValue,
            @NonNull AppCompatTextView tvInitiatorTitle,
            @NonNull AppCompatTextView tvInitiatorValue,
            @NonNull AppCompatTextView tvParticipantTitle,
            @NonNull AppCompatTextView tvParticipantValue,
            @NonNull AppCompatTextView tvRewardNick, @NonNull AppCompatTextView tvRewardTitle,
            @NonNull AppCompatTextView tvRewardValue) {
        // Assignments mirror the parameter list one to one, apart from the extra alias for the
        // continue button.
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        // Shares btnContinue's view, which bind has already checked for null, so this field is
        // non-null too even without @NonNull.
        this.btnPkResultContinue = btnContinue;
        this.clReward = clReward;
        this.guideline = guideline;
        this.ivGuessingQuestion = ivGuessingQuestion;
        this.ivInitiatorQuestion = ivInitiatorQuestion;
        this.ivParticipantQuestion = ivParticipantQuestion;
        this.ivPkResultIconEnd = ivPkResultIconEnd;
        this.ivPkResultIconStart = ivPkResultIconStart;
        this.ivPkResultRewardAvatar1 = ivRewardAvatar1;
        this.ivRewardQuestion = ivRewardQuestion;
        this.btnResultClose = btnResultClose;
        this.llPkResult = llPkResult;
        this.llPkResultGuessingReward = llPkResultGuessingReward;
        this.llPkResultInitiatorReward = llPkResultInitiatorReward;
        this.llPkResultOld = llOld;
        this.llPkResultParticipantReward = llPkResultParticipantReward;
        this.llPkResultRewardGroup = llRewardGroup;
        this.tvGuessingTitle = tvGuessingTitle;
        this.tvGuessingValue = tvGuessingValue;
        this.tvInitiatorTitle = tvInitiatorTitle;
        this.tvInitiatorValue = tvInitiatorValue;
        this.tvParticipantTitle = tvParticipantTitle;
        this.tvParticipantValue = tvParticipantValue;
        this.tvRewardNick = tvRewardNick;
        this.tvRewardTitle = tvRewardTitle;
        this.tvRewardValue = tvRewardValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view originally given to bind; it has a parent only if inflate attached it
        // or the caller added it.
        return rootView;
    }

    /**
     * Returns a fully bound object, or throws NullPointerException naming the first required view
     * the layout lacks.
     */
    @NonNull
    public static PkAudioResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only. Attaching is done below so that a call with a null
        // parent and false still works, while true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.pk_audio_result_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attachment, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static PkAudioResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Binds to an existing tree without inflating. rootView itself is cast to ConstraintLayout,
     * and its descendants are searched for each id.
     */
    @NonNull
    public static PkAudioResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // A null from any lookup breaks out of this labeled block to the throw after it. Reaching
        // the end of the block means every lookup succeeded.
        missingId:
        {
            // Lookup order decides which id an error names: with both btn_pk_result_continue and
            // tv_pk_result_reward_value absent, only the first is reported.
            id = R.id.btn_pk_result_continue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.cl_pk_result_reward;
            BLConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
            if (clReward == null) {
                break missingId;
            }

            id = R.id.guideline_vertical_center;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_guessing_question;
            // findChildViewById takes its return type from the variable, so a view of another
            // class at this id fails with ClassCastException rather than the missing-view error.
            AppCompatImageView ivGuessingQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivGuessingQuestion == null) {
                break missingId;
            }

            id = R.id.iv_initiator_question;
            AppCompatImageView ivInitiatorQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivInitiatorQuestion == null) {
                break missingId;
            }

            id = R.id.iv_participant_question;
            AppCompatImageView ivParticipantQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivParticipantQuestion == null) {
                break missingId;
            }

            id = R.id.iv_pk_result_icon_end;
            AppCompatImageView ivPkResultIconEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivPkResultIconEnd == null) {
                break missingId;
            }

            id = R.id.iv_pk_result_icon_start;
            AppCompatImageView ivPkResultIconStart = ViewBindings.findChildViewById(rootView, id);
            if (ivPkResultIconStart == null) {
                break missingId;
            }

            // The value is stored in the ivPkResultRewardAvatar1 field; the local name is shorter
            // than the field's.
            id = R.id.iv_pk_result_reward_avatar_1;
            AppCompatImageView ivRewardAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivRewardAvatar1 == null) {
                break missingId;
            }

            id = R.id.iv_pk_result_reward_question;
            AppCompatImageView ivRewardQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivRewardQuestion == null) {
                break missingId;
            }

            id = R.id.iv_result_close;
            AppCompatButton btnResultClose = ViewBindings.findChildViewById(rootView, id);
            if (btnResultClose == null) {
                break missingId;
            }

            id = R.id.ll_pk_result;
            BLLinearLayout llPkResult = ViewBindings.findChildViewById(rootView, id);
            if (llPkResult == null) {
                break missingId;
            }

            id = R.id.ll_pk_result_guessing_reward;
            LinearLayoutCompat llPkResultGuessingReward = ViewBindings.findChildViewById(rootView, id);
            if (llPkResultGuessingReward == null) {
                break missingId;
            }

            id = R.id.ll_pk_result_initiator_reward;
            LinearLayoutCompat llPkResultInitiatorReward = ViewBindings.findChildViewById(rootView, id);
            if (llPkResultInitiatorReward == null) {
                break missingId;
            }

            // The local llOld becomes the llPkResultOld field.
            id = R.id.ll_pk_result_old;
            LinearLayoutCompat llOld = ViewBindings.findChildViewById(rootView, id);
            if (llOld == null) {
                break missingId;
            }

            id = R.id.ll_pk_result_participant_reward;
            LinearLayoutCompat llPkResultParticipantReward = ViewBindings.findChildViewById(rootView, id);
            if (llPkResultParticipantReward == null) {
                break missingId;
            }

            // The local llRewardGroup becomes the llPkResultRewardGroup field.
            id = R.id.ll_pk_result_reward_group;
            LinearLayoutCompat llRewardGroup = ViewBindings.findChildViewById(rootView, id);
            if (llRewardGroup == null) {
                break missingId;
            }

            id = R.id.tv_guessing_title;
            AppCompatTextView tvGuessingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuessingTitle == null) {
                break missingId;
            }

            id = R.id.tv_guessing_value;
            AppCompatTextView tvGuessingValue = ViewBindings.findChildViewById(rootView, id);
            if (tvGuessingValue == null) {
                break missingId;
            }

            id = R.id.tv_initiator_title;
            AppCompatTextView tvInitiatorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInitiatorTitle == null) {
                break missingId;
            }

            id = R.id.tv_initiator_value;
            AppCompatTextView tvInitiatorValue = ViewBindings.findChildViewById(rootView, id);
            if (tvInitiatorValue == null) {
                break missingId;
            }

            id = R.id.tv_participant_title;
            AppCompatTextView tvParticipantTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvParticipantTitle == null) {
                break missingId;
            }

            id = R.id.tv_participant_value;
            AppCompatTextView tvParticipantValue = ViewBindings.findChildViewById(rootView, id);
            if (tvParticipantValue == null) {
                break missingId;
            }

            id = R.id.tv_pk_result_reward_nick;
            AppCompatTextView tvRewardNick = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardNick == null) {
                break missingId;
            }

            id = R.id.tv_pk_result_reward_title;
            AppCompatTextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardTitle == null) {
                break missingId;
            }

            id = R.id.tv_pk_result_reward_value;
            AppCompatTextView tvRewardValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardValue == null) {
                break missingId;
            }

            // Arguments are positional and many share a type, so reordering them here still
            // compiles but binds the wrong views; the order must track the constructor's parameter
            // list. The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new PkAudioResultBinding((ConstraintLayout) rootView, btnContinue, clReward,
                    guideline, ivGuessingQuestion, ivInitiatorQuestion, ivParticipantQuestion,
                    ivPkResultIconEnd, ivPkResultIconStart, ivRewardAvatar1, ivRewardQuestion,
                    btnResultClose, llPkResult, llPkResultGuessingReward, llPkResultInitiatorReward, llOld,
                    llPkResultParticipantReward, llRewardGroup, tvGuessingTitle, tvGuessingValue,
                    tvInitiatorTitle, tvInitiatorValue, tvParticipantTitle, tvParticipantValue,
                    tvRewardNick, tvRewardTitle, tvRewardValue);
        }
        // id is the last value assigned before the break, that is, the lookup that failed.
        // getResourceName turns it into a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding, because every looked-up field is declared
        // non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
