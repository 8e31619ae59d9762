/*
 * Animates a TextView counting up through random increasing values to a final number. animateText
 * turns the duration into a step count, and splitIntoSteps builds the ascending list of values. A
 * TextStepRunnable posted on the view shows one value per tick. A static weak map remembers the
 * runnable running on each view, so starting a new animation on the same view cancels the old one.
 */
package com.game.wanq.player.view.whget;

import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class TextRollAnimator {

    /**
     * Weak keys let a discarded TextView drop out of the map, and weak values keep the map from
     * holding a runnable alive.
     */
    private static final Map<TextView, WeakReference<TextStepRunnable>> RUNNING = new WeakHashMap<>();

    /**
     * 随机数值滚动，本次滚动轮询时长恒定,最后一次一定是最终数值。
     *
     * @param textView 需要添加动画的文本
     * @param finalNum 最终数值
     * @param duration 动画毫秒
     */
    public static void animateText(TextView textView, float finalNum, long duration) {
        // Zero skips the animation and shows the value directly, with two decimals instead of the
        // one the steps use.
        if (finalNum == 0){
            textView.setText(formatFloat(finalNum, 2));
            return;
        }
        // One step for every 10 ms of duration: 2000 ms gives 200 steps.
        int steps = (int) ((((float) duration) / 1000f) * 100f);
        Float[] randoms = splitIntoSteps(finalNum, steps);

        final TextStepRunnable runnable = new TextStepRunnable(textView, randoms, duration);

        // put returns the runnable registered for this view before; removing its pending post
        // keeps two sequences from alternating on one view.
        WeakReference<TextStepRunnable> previousRef = RUNNING.put(textView, new WeakReference<>(runnable));
        TextStepRunnable previous = previousRef != null ? previousRef.get() : null;
        if (previous != null) {
            textView.removeCallbacks(previous);
        }

        textView.post(runnable);
    }

    private static Float[] splitIntoSteps(float total, int steps) {
        final Random random = new Random();
        final LinkedList<Float> linkedList = new LinkedList<>();
        linkedList.add(0f);
        float step, ove = total, percentage = 0f;
        do {
            float randomSource = random.nextFloat() * total;
            // Each increment is random in [0, 2*total/steps), rounded to one decimal, and averages
            // total/steps, so roughly steps values are produced. For example, total 50 with 200
            // steps gives increments of up to 0.5.
            step = roundFloat(randomSource * 2 / steps, 1);
            // A zero increment becomes 0.1, so for a positive total each pass lowers the remainder
            // and the loop ends.
            if (step == 0f) {
                step = 0.1f;
            }
            // 剩余量用完后停止
            ove = ove - step;
            if (ove >= 0) {
                percentage = roundFloat(percentage + step, 1);
                linkedList.add(percentage);
            } else {
                break;
            }
        } while (true);
        // The exact total is appended last, so the final frame always shows the target even though
        // the running sums stop short of it.
        linkedList.add(total);
        return linkedList.toArray(new Float[0]);
    }

    public static String formatFloat(float input, int bit) {
        // Uses the default locale, so the decimal separator follows the device; roundFloat forces
        // Locale.US because its text is parsed back into a float.
        return String.format("%." + bit + "f", input);
    }

    public static float roundFloat(float input, int bit) {
        String value = String.format(Locale.US, "%." + bit + "f", input);
        return Float.parseFloat(value);
    }

    static class TextStepRunnable implements Runnable {

        private final TextView textView;
        //一次滚动此集合的元素为随机值
        private Float[] values;
        //更新时长
        private long intervalInMillis;
        private int pointer = 0;

        TextStepRunnable(TextView textView, Float[] values, long intervalInMillis) {
            this.textView = textView;
            this.values = values;
            // The field holds the delay per value, which is the whole duration divided by the
            // number of values.
            this.intervalInMillis = intervalInMillis / values.length;
        }

        @Override
        public void run() {
            // Once past the last value the runnable stops reposting, which ends the animation.
            if (pointer > values.length - 1) {
                textView.removeCallbacks(this);
                return;
            }
            textView.setText(formatFloat(values[pointer++], 1));
            // Removing the runnable before reposting keeps at most one pending post of it.
            textView.removeCallbacks(this);
            textView.postDelayed(this, intervalInMillis);
        }
    }
}
