package app.weather.feature.forecast.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/**
 * Draws text and bitmaps placed by a point: text is centred on y, and on x, left of it or right of
 * it; a bitmap is centred on the point.
 */
object CanvasUtils {
	fun drawTextCenter(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) =
		drawText(canvas, text, x - paint.measureText(text) / 2f, y, paint)

	fun drawTextLeft(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) =
		drawText(canvas, text, x, y, paint)

	fun drawTextRight(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) =
		drawText(canvas, text, x - paint.measureText(text), y, paint)

	fun drawBitmap(canvas: Canvas, bitmap: Bitmap, x: Float, y: Float, paint: Paint) =
		canvas.drawBitmap(bitmap, x - bitmap.width / 2f, y - bitmap.height / 2f, paint)

	private fun drawText(canvas: Canvas, text: String, left: Float, y: Float, paint: Paint) {
		val metrics = paint.fontMetrics
		// drawText takes a baseline, and ascent is negative, so this puts the glyphs' middle on y.
		// Example: ascent -20 and descent 5 give a baseline of y + 7.5.
		canvas.drawText(text, left, y - (metrics.ascent + metrics.descent) / 2f, paint)
	}
}
