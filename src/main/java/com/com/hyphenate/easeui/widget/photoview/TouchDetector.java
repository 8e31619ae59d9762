/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on one listener. The static
 * factory picks the richest implementation the running SDK supports. Each subclass extends the one
 * above it and calls up to it: the scaling detector feeds the platform scale detector, then tracks
 * the active pointer, then runs the single-pointer drag and fling logic. Callers pass every
 * MotionEvent of a view to onTouchEvent and can ask isScaling to tell pinches from drags.
 */
package com.com.hyphenate.easeui.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

abstract class TouchDetector {
	/**
	 * Callbacks raised from onTouchEvent. Drag deltas and fling start points are in the view's
	 * pixel coordinates, and fling velocities are in pixels per second.
	 */
	public interface OnGestureListener {
		void onDrag(float dx, float dy);
		void onScale2(float scaleFactor, float focusX, float focusY);
		void onFling(float startX, float startY, float velocityX, float velocityY);
	}
	/**
	 * create sets this right after construction, before any event can reach onTouchEvent, and
	 * every callback goes through it.
	 */
	OnGestureListener listener;
	public abstract boolean onTouchEvent(MotionEvent ev);
	public abstract boolean isScaling();
	/**
	 * Chooses by API level: below Eclair it gets single-pointer tracking only, below Froyo
	 * multi-pointer tracking, and otherwise multi-pointer tracking plus pinch scaling.
	 */
	public static TouchDetector create(Context context, OnGestureListener listener) {
		TouchDetector detector;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			detector = new BasicDetector(context);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			detector = new PointerDetector(context);
		} else {
			detector = new ScaleDetector(context);
		}
		detector.listener = listener;
		return detector;
	}

	private static class BasicDetector extends TouchDetector {
		private boolean isDragging;
		float lastX;
		float lastY;
		/**
		 * Minimum distance in density-scaled pixels a finger must move from its down point before
		 * drag callbacks start.
		 */
		final float touchSlop;
		/**
		 * Minimum speed on either axis, in pixels per second, for a released drag to count as a
		 * fling.
		 */
		final float minFlingVelocity;
		/**
		 * Live only between a down and the following up or cancel; it is obtained from and
		 * recycled to the platform pool.
		 */
		private VelocityTracker velocityTracker;
		public BasicDetector(Context context) {
			final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
			minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
			touchSlop = viewConfiguration.getScaledTouchSlop();
		}
		/**
		 * Overridden by the pointer-aware subclass to read the active pointer's coordinates once
		 * several fingers can be down.
		 */
		float getEventX(MotionEvent ev) {
			return ev.getX();
		}
		float getEventY(MotionEvent ev) {
			return ev.getY();
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// The action is not masked here, so pointer-down and pointer-up actions of extra
			// fingers match no case and are ignored at this level.
			final int action = ev.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(ev);
					lastX = getEventX(ev);
					lastY = getEventY(ev);
					isDragging = false;
					break;

				case MotionEvent.ACTION_MOVE:
					final float x = getEventX(ev);
					final float y = getEventY(ev);
					final float dx = x - lastX;
					final float dy = y - lastY;

					// Until the slop is crossed, lastX and lastY stay at the down point, so the
					// distance is measured from there. With a slop of 8, a move of dx 6 and dy 6
					// gives sqrt(72) ≈ 8.49, which starts the drag and delivers onDrag(6, 6) at
					// once.
					if (!isDragging) {
						isDragging = Math.sqrt((dx * dx) + (dy * dy))
								>= touchSlop;
					}

					if (isDragging) {
						listener.onDrag(dx, dy);
						lastX = x;
						lastY = y;
						// Moves before the drag starts are not added, so the fling velocity comes
						// from the down event plus the dragging samples only.
						if (velocityTracker != null) {
							velocityTracker.addMovement(ev);
						}
					}
					break;

				case MotionEvent.ACTION_CANCEL:
					// A cancelled gesture never flings; the tracker is just released.
					if (velocityTracker != null) {
						velocityTracker.recycle();
						velocityTracker = null;
					}
					break;

				case MotionEvent.ACTION_UP:
					if (isDragging) {
						if (velocityTracker != null) {
							lastX = getEventX(ev);
							lastY = getEventY(ev);
							velocityTracker.addMovement(ev);
							// Units of 1000 give velocities in pixels per second, the same unit as
							// minFlingVelocity.
							velocityTracker.computeCurrentVelocity(1000);
							final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
									.getYVelocity();
							// Either axis reaching the threshold on its own is enough. The
							// velocities are handed over negated, with the release point as the
							// start position.
							if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
								listener.onFling(lastX, lastY, -vX, -vY);
							}
						}
					}

					// Released on every up, whether dragged or not, so the next down starts a
					// fresh tracker.
					if (velocityTracker != null) {
						velocityTracker.recycle();
						velocityTracker = null;
					}
					break;
			}

			// Every event is consumed so the view keeps receiving the rest of the gesture.
			return true;
		}

		@Override
		public boolean isScaling() {
			return false;
		}
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	private static class PointerDetector extends BasicDetector {
		/**
		 * -1 means no finger is tracked. The index is recomputed from the id on every event,
		 * because indexes shift as fingers lift.
		 */
		private int activePointerId = -1;
		private int activePointerIndex = 0;

		public PointerDetector(Context context) {
			super(context);
		}

		/**
		 * If the index is not valid for this event, for example -1 when the id is gone, getX(int)
		 * throws and the first pointer's coordinate is used instead.
		 */
		@Override
		float getEventX(MotionEvent ev) {
			try {
				return ev.getX(activePointerIndex);
			} catch (Exception e) {
				return ev.getX();
			}
		}

		@Override
		float getEventY(MotionEvent ev) {
			try {
				return ev.getY(activePointerIndex);
			} catch (Exception e) {
				return ev.getY();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			final int action = ev.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					activePointerId = ev.getPointerId(0);
					break;
				case MotionEvent.ACTION_CANCEL:
					activePointerId = -1;
					break;
				case MotionEvent.ACTION_UP:
					activePointerId = -1;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					// Extracts the index of the pointer that went up from the high bits of the
					// action.
					final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					final int pointerId = ev.getPointerId(pointerIndex);
					// When the tracked finger lifts, tracking moves to the other finger (index 1
					// if index 0 lifted, otherwise index 0). The last position is reset to that
					// finger, so the next move reports no jump equal to the gap between the
					// fingers.
					if (pointerId == activePointerId) {
						final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
						activePointerId = ev.getPointerId(newPointerIndex);
						lastX = ev.getX(newPointerIndex);
						lastY = ev.getY(newPointerIndex);
					}
					break;
			}
			// Runs before the call to super so that BasicDetector reads the current active
			// pointer. With no active id, it falls back to pointer id 0.
			activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
			return super.onTouchEvent(ev);
		}
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private static class ScaleDetector extends PointerDetector {
		private final ScaleGestureDetector scaleDetector;
		/**
		 * Returning true from onScaleBegin accepts the pinch, and returning true from onScale
		 * makes each factor relative to the previous callback. For example, fingers spreading from
		 * 100 to 110 pixels apart yield about 1.1.
		 */
		private final OnScaleGestureListener scaleListener = new OnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				listener.onScale2(detector.getScaleFactor(), detector.getFocusX(),
						detector.getFocusY());
				return true;
			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
			}

		};

		public ScaleDetector(Context context) {
			super(context);
			scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}

		@Override
		public boolean isScaling() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// The scale detector sees each event before drag handling, so onScale2 for an event
			// fires before any onDrag for it. Drag logic still runs during a pinch, and isScaling
			// lets callers tell the two apart.
			scaleDetector.onTouchEvent(ev);
			return super.onTouchEvent(ev);
		}

	}

}
