/*
 * Moves the shared bottom inset between two heights in 26 eased writes 4 ms apart, then logs;
 * invoke lets it run as a launched effect block.
 */
package app.keyboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger

class KeyboardHeightAnimation(private val startHeight: Int, private val endHeight: Int) : suspend (CoroutineScope) -> Unit {

        private val animationSteps = 25
        private val delayBetweenStepsInMillis = 4L

        /**
         * 0..25 includes both ends, giving 26 fractions 0, 0.04, ... 1.
         */
        private val stepIncrease = (0..animationSteps).map { it.toFloat() / animationSteps }

        suspend fun animate() {
                // Equal heights skip the loop and set the value once, with no delay or log.
                if (startHeight == endHeight) {
                        ImeInsets.imeInsets.bottomInset.intValue = endHeight
                        return
                }

                // The eased fraction scales the distance: going from 0 to 300, an eased value of
                // 0.5 writes 150, with toInt truncating toward zero.
                val stepMapped =
                        stepIncrease.map {
                                ((endHeight - startHeight) * ImeInsets.easing.transform(it) +
                                                startHeight)
                                        .toInt()
                        }
                for (interpolatedHeight in stepMapped) {
                        ImeInsets.imeInsets.bottomInset.intValue = interpolatedHeight
                        delay(delayBetweenStepsInMillis)
                }

                Logger.tag("Keyboard")
                Logger.log("Animating keyboard height from $startHeight to $endHeight")
        }

        /**
         * The effect block getImeWindowInsets launches when the IME insets change: runs [animate].
         */
        override suspend fun invoke(scope: CoroutineScope) {
                animate()
        }
}
