/*
 * Lets the user pick a single day with the platform DatePickerDialog, limited to a window running
 * from some days back up to the end of today, and passes the pick to a listener. The factories
 * work out how many past days are allowed: a system parameter (default 90), narrowed by the last
 * closed month in the tenant config and by an optional minimum date. They store that count with
 * the preset date in the arguments. readArguments turns the preset into the initial year, month
 * and day, falling back to today when the preset is empty or outside the window.
 * createCustomDialog applies the window as picker bounds, and isDateInSelectRange checks any day
 * against the same rule.
 */
package com.albefen.lcyg.czb.common.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.dao.SystemParamDao
import app.dao.TenantConfigDao
import com.albefen.lcyg.czb.common.enums.SettingKey
import com.albefen.lcyg.czb.common.enums.TenantSettingKey
import com.albefen.lcyg.czb.core.base.BaseDialogFragment2
import com.albefen.lcyg.czb.core.utils.DateUtils
import com.albefen.lcyg.czb.core.utils.parseIntOrDefault
import com.albefen.lcyg.fbj.R
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 选择日期
 *
 */
class DateOnceDialogFragment : BaseDialogFragment2<ViewBinding>() {

    /**
     * 当前年
     */
    private var year = 0

    /**
     * 当前月
     */
    private var month = 0

    /**
     * 当前日
     */
    private var day = 0

    /**
     * DateSet监听器
     */
    private var dateSetListener: DateSetListener? = null

    /**
     * monthOfYear is 0-based, as DatePicker reports it, while time carries the human month, e.g.
     * monthOfYear 2 is month 3 in time.
     */
    interface DateSetListener {
        /**
         * 日期设置
         *
         * @param year        当前年
         * @param monthOfYear 当前月
         * @param dayOfMonth  当前日
         */
        fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int, time: String)

    }

    /**
     * currentTime, minDate and minDayValue are only filled from the arguments by readArguments.
     */
    private var currentTime: String? = null
    private var minDate: String? = null

    private var minDayValue = 0

    /**
     * 日期回调
     */
    private val dateSetCallback =
        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val time: String =
                DateUtils.convertFormat(
                    "$year-${monthOfYear + 1}-$dayOfMonth",
                    DateUtils.DateFormatType.ONLY_DAY,
                    DateUtils.DateFormatType.ONLY_DAY
                )
            // With no listener set, the picked date is dropped. The string above adds 1 to the
            // 0-based month and is reparsed with the ONLY_DAY format before it is passed on.
            dateSetListener?.onDateSet(year, monthOfYear, dayOfMonth, time)
        }

    override val isUseSuper: Boolean = true

    /**
     * No layout is inflated. The whole UI is the DatePickerDialog built in createCustomDialog.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding? = null

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
    }

    override fun readArguments(arguments: Bundle?, savedInstanceState: Bundle?) {
        arguments?.let {
            currentTime = it.getString(PARAM_CURRENT_TIME)
            minDate = it.getString(PARAM_MIN_DATE)
            // getInt gives 0 when the key is missing, which limits the picker to today.
            minDayValue = it.getInt(PARAM_MIN_DAY_VALUE)
        }
        val calendar = Calendar.getInstance()
        // The range check recomputes the window from current settings through calcMinDayValue
        // rather than using minDayValue from the arguments.
        if (!TextUtils.isEmpty(currentTime) && isDateInSelectRange(currentTime, minDate)) {
            calendar.time = DateUtils.parseDate(currentTime, DateUtils.DateFormatType.ONLY_DAY)
        }
        // Calendar.MONTH is 0-based, the form DatePickerDialog expects.
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH]
        day = calendar[Calendar.DAY_OF_MONTH]

    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setOnDateSetListener(listener: DateSetListener): DateOnceDialogFragment {
        dateSetListener = listener
        return this
    }

    /**
     * 创建DatePickerDialog
     *
     * @param savedInstanceState A mapping from String keys to various Parcelable values.
     * @return A new Dialog instance to be displayed by the Fragment.
     */
    override fun createCustomDialog(savedInstanceState: Bundle?): Dialog {
        // Opens on the year, month and day worked out in readArguments, so those must already be
        // set when the dialog is created.
        val datePickerDialog =
            DatePickerDialog(requireContext(), dateSetCallback, this.year, this.month, this.day)

        //设置日期范围
        val maxDateInstance = Calendar.getInstance()
        // The latest choosable moment is the end of today, so future days are excluded.
        maxDateInstance[Calendar.HOUR_OF_DAY] = 23
        maxDateInstance[Calendar.MINUTE] = 59
        maxDateInstance[Calendar.SECOND] = 59
        datePickerDialog.datePicker.maxDate = maxDateInstance.timeInMillis
        val minDateInstance = Calendar.getInstance()
        // The earliest day is the start of the day N days back, e.g. minDayValue 90 allows
        // today plus the 90 days before it, and 0 allows today only, as isDateInSelectRange does.
        minDateInstance.add(Calendar.DATE, -abs(minDayValue))
        minDateInstance.set(Calendar.HOUR_OF_DAY, 0)
        minDateInstance.set(Calendar.MINUTE, 0)
        minDateInstance.set(Calendar.SECOND, 0)
        datePickerDialog.datePicker.minDate = minDateInstance.timeInMillis
        return datePickerDialog
    }

    /**
     * The positive button exists only once the dialog is shown, which happens in super.onStart, so
     * it is tinted afterwards.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? DatePickerDialog)?.let {
            it.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRed
                )
            )
        }
    }


    companion object {

        /**
         * Param
         */
        private const val PARAM_CURRENT_TIME = "currentTime"
        private const val PARAM_MIN_DATE = "minDate"
        private const val PARAM_MIN_DAY_VALUE = "minDayValue"

        /**
         * Returns the number of past days allowed: the smallest of the system parameter, the days
         * since the month after the last closed month began, and the days to minDate. Example:
         * parameter 90, the following month began 20 days ago and minDate is 5 days ago, giving 5.
         */
        @JvmStatic
        private fun calcMinDayValue(minDate: String?) : Int {
            //根据关账检查日限制时间
            val rejectDays = SystemParamDao.create().getValue(SettingKey.REJECT_TIME.name)
            // A missing or unusable parameter falls back to 90 days through the default passed
            // here.
            var rejectTime = rejectDays.parseIntOrDefault(90)
            //根据关账检查月限制时间
            val lastClosedMonth =
                TenantConfigDao.create().getValue(TenantSettingKey.LAST_ORDER_CLOSED_MONTH.name)
            if (!TextUtils.isEmpty(lastClosedMonth)) {
                val lastClosedDate =
                    DateUtils.parseDate(lastClosedMonth, DateUtils.DateFormatType.ONLY_MONTH)
                val lastClosedInstance: Calendar = Calendar.getInstance()
                lastClosedInstance.time = lastClosedDate
                lastClosedInstance.add(Calendar.MONTH, 1) //要和账期月份相差一个月
                // Midnight today is the reference point, so only whole days since the start of
                // today are counted.
                val lastClosedInstanceCompare: Calendar = Calendar.getInstance()
                lastClosedInstanceCompare[Calendar.HOUR_OF_DAY] = 0
                lastClosedInstanceCompare[Calendar.MINUTE] = 0
                lastClosedInstanceCompare[Calendar.SECOND] = 0
                lastClosedInstanceCompare[Calendar.MILLISECOND] = 0
                // abs makes a start lying in the future count by its distance too.
                // TimeUnit.convert truncates, so a partial day is dropped.
                val diff: Long =
                    abs(lastClosedInstanceCompare.timeInMillis - lastClosedInstance.timeInMillis)
                val lastClosedDays =
                    TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
                // This can only narrow the window. toIntExact cannot overflow here because the
                // value is below an Int.
                if (lastClosedDays < rejectTime) {
                    rejectTime = Math.toIntExact(lastClosedDays)
                }
            }
            //与最小日期相比较
            if (!TextUtils.isEmpty(minDate)) {
                // minDate is parsed as a date-time, unlike the day-only strings used elsewhere,
                // and is then cut to midnight.
                val date = DateUtils.parseDateTime(minDate)
                val minDateInstance = Calendar.getInstance()
                minDateInstance.time = date
                minDateInstance[Calendar.HOUR_OF_DAY] = 0
                minDateInstance[Calendar.MINUTE] = 0
                minDateInstance[Calendar.SECOND] = 0
                minDateInstance[Calendar.MILLISECOND] = 0
                val minDateInstanceCompare: Calendar = Calendar.getInstance()
                minDateInstanceCompare[Calendar.HOUR_OF_DAY] = 0
                minDateInstanceCompare[Calendar.MINUTE] = 0
                minDateInstanceCompare[Calendar.SECOND] = 0
                minDateInstanceCompare[Calendar.MILLISECOND] = 0
                val minDateDiff: Long =
                    abs(minDateInstanceCompare.timeInMillis - minDateInstance.timeInMillis)
                val remaining = TimeUnit.DAYS.convert(minDateDiff, TimeUnit.MILLISECONDS)
                // Example: a minDate 3 days back lowers a 90-day limit to 3.
                if (remaining < rejectTime) {
                    rejectTime = Math.toIntExact(remaining)
                }
            }

            return rejectTime
        }

        /**
         * 时间是否在可选范围
         */
        @JvmStatic
        fun isDateInSelectRange(targetDateStr: String?, minDate: String? = null ) : Boolean {
            if (TextUtils.isEmpty(targetDateStr)) return false
            val minDayValue = calcMinDayValue(minDate)
            val targetDate = try { DateUtils.parseDate(targetDateStr, DateUtils.DateFormatType.ONLY_DAY) }
            catch (e: Exception){ return false }


            val minDateInstance = Calendar.getInstance()
            if (minDayValue != 0) {
                minDateInstance.add(Calendar.DATE, -abs(minDayValue))
            }
            minDateInstance.set(Calendar.HOUR_OF_DAY, 0)
            minDateInstance.set(Calendar.MINUTE, 0)
            minDateInstance.set(Calendar.SECOND, 0)
            minDateInstance.set(Calendar.MILLISECOND, 0)

            val maxDateInstance = Calendar.getInstance()
            maxDateInstance[Calendar.HOUR_OF_DAY] = 23
            maxDateInstance[Calendar.MINUTE] = 59
            maxDateInstance[Calendar.SECOND] = 59
            maxDateInstance[Calendar.MILLISECOND] = 999

            val targetDateInstance = Calendar.getInstance()
            targetDateInstance.time = targetDate


            // targetDate comes from a day-only format, so its time of day is taken to be the start
            // of that day.
            return targetDateInstance.timeInMillis in minDateInstance.timeInMillis..maxDateInstance.timeInMillis
        }

        /**
         * 创建DateOnceDialogFragment
         *
         *
         * @param currentTime 当前时间
         * @return DateOnceDialogFragment
         */
        @JvmStatic
        fun newInstance(currentTime: String?): DateOnceDialogFragment {
            // No minimum date is passed here, so only the system parameter and the closed month
            // limit the window. PARAM_MIN_DATE stays unset, so readArguments checks the preset
            // without a minimum date as well.
            val minDayValue = calcMinDayValue(null)
            val fragment = DateOnceDialogFragment()
            val args = Bundle()
            args.putString(PARAM_CURRENT_TIME, currentTime)
            args.putInt(PARAM_MIN_DAY_VALUE, minDayValue)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstanceWithMinDate(
            currentTime: String?,
            minDate: String?,
        ) : DateOnceDialogFragment {
            // Both the computed count and minDate are stored, so readArguments checks the preset
            // against the same minimum date.
            val minDayValue = calcMinDayValue(minDate)
            val fragment = DateOnceDialogFragment()
            val args = Bundle()
            args.putString(PARAM_CURRENT_TIME, currentTime)
            args.putString(PARAM_MIN_DATE, minDate)
            args.putInt(PARAM_MIN_DAY_VALUE, minDayValue)
            fragment.arguments = args
            return fragment
        }
    }
}
