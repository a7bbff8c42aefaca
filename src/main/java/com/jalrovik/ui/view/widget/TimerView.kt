/*
 * Counts down to a moment and shows the time left as hours, minutes and seconds, down to zero.
 */
package com.jalrovik.ui.view.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TimerView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var timer: CountDownTimer? = null

    /** Starts counting down to the time given in epoch milliseconds. */
    fun startTimerTo(end: Long?) {
        timer?.cancel()
        val left = (end ?: 0L) - System.currentTimeMillis()
        show(left)
        timer = object : CountDownTimer(left.coerceAtLeast(0), 1000) {
            override fun onTick(millisUntilFinished: Long) = show(millisUntilFinished)
            override fun onFinish() = show(0)
        }.start()
    }

    private fun show(millis: Long) {
        val seconds = millis.coerceAtLeast(0) / 1000
        text = "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
