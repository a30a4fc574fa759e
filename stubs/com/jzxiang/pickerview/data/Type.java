// Stand-in for jzxiang TimePickerDialog 1.0 (not served): which fields the picker offers.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
