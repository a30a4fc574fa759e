package com.mivafen.mobile.ui.widget.dialog

import com.fourmob.datetimepicker.date.DatePickerDialog

/** The birthday picker of the profile editor, opened on a given date. */
class UserDatePickerDialog : DatePickerDialog() {
    companion object {
        @JvmStatic
        fun create(listener: OnDateSetListener, year: Int, month: Int, day: Int, vibrate: Boolean): UserDatePickerDialog =
            UserDatePickerDialog().apply { initialize(listener, year, month, day, vibrate) }
    }
}
