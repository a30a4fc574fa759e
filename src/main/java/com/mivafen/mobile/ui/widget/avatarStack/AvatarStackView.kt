/*
 * Shows up to three avatars from a ranking list in a horizontal RecyclerView that passes its
 * touches to its parent. The constructor sets up the layout manager and animator and installs a
 * single adapter. setupAvatarStackView then either clears and hides the view, or maps the first
 * items to their avatar fields on an IO thread and hands that list to the adapter on the main
 * thread.
 */
package com.mivafen.mobile.ui.widget.avatarStack

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.xchat_core.bean.RankingItemInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 该类继承自RecyclerView，用于横向显示一组用户头像，触摸事件交由父布局处理。
 */
class AvatarStackView : RecyclerView {
    private var adapter: AvatarStackAdapter? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Every touch goes to the parent's onTouchEvent, and that result is returned, so a tap on
        // an avatar acts on the enclosing row. With no ViewGroup parent, the event is reported as
        // unhandled.
        setOnTouchListener { _: View?, event: MotionEvent ->
            (parent as? ViewGroup)?.onTouchEvent(event) ?: false
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        adapter = AvatarStackAdapter()
        setAdapter(adapter)
        setHasFixedSize(true)
    }

    fun setupAvatarStackView(items: List<RankingItemInfo>?) {
        // Null and empty lists both clear the adapter and collapse the view to GONE.
        if (items.isNullOrEmpty()) {
            adapter?.setNewData(null)
            visibility = View.GONE
            return
        }
        // 最多取前3个头像
        Observable.fromIterable(items)
            .take(3)
            .subscribeOn(Schedulers.io())
            .map { it.avatar }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                adapter?.setNewData(it)
            }
        // The view is shown at once, before the async list arrives. For example, five items become
        // the first three avatars a moment later.
        visibility = View.VISIBLE
    }
}
