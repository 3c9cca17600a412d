/*
 * Runnable whose kind field picks one of many unrelated actions, each applied to the target object
 * after casting it to the type that branch expects. The clock tickers (kinds 15, 16, 17, 20 and
 * the default branch) post their own tick task again on a Handler so it fires near each second
 * boundary, and they redraw only when the current minute differs from a cached one. Kind 4 posts
 * itself again with postOnAnimation to scroll a list frame by frame until its curve ends or
 * scrolling is no longer wanted. The other kinds run once: they reset view state, show the
 * keyboard or overflow menu, report a lost billing connection, guard a background Runnable, or
 * clear expired stored values.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import billing.BillingConstants;
import billing.BillingReporter;
import billing.BillingTask;
import billing.LogUtil;

import app.clock.BaseActivity;
import app.clock.ClockEngine;
import app.clock.ClockFaceDrawer;
import app.clock.ClockSurfaceRenderer;
import app.clock.ContextHolder;
import app.clock.PurchaseView;

import java.util.ArrayList;
import java.util.Calendar;

import support.MenuPresenter;
import support.ResultListener;
import support.StatefulView;

import appset.AppSetIdClearer;
import scroll.AutoScroller;
import scroll.FlingCurve;
import drag.ViewPendingTask;
import bridge.ActivityBridge;
import pager.PagerView;
import util.Checks;

import style_7.onehandanalogclock_7.DreamServiceMy;
import style_7.onehandanalogclock_7.R;
import style_7.onehandanalogclock_7.ServiceTopmost;

public final class FrameTask implements Runnable
{
	/**
	 * Chooses the branch in run(); a target whose type does not match its kind fails with
	 * ClassCastException.
	 */
	public final int kind;
	public final Object target;

	public FrameTask(int t, Object o)
	{
		kind = t;
		target = o;
	}
	
	@Override
	public final void run()
	{
		switch (kind)
		{
			// drawable animation step

			case 0:
				{
					ToggleDrawable v = (ToggleDrawable)target;
					// Steps the drawable, then invalidateSelf asks for the new state to be drawn.
					v.animate(true);
					v.invalidateSelf();
				}
				break;

			// clear the pending runnable and refresh the drawable state

			case 1:
				{
					StatefulView v = (StatefulView)target;

					// Cleared first, so the view no longer sees this task as pending when its
					// drawable state is recomputed.
					v.pendingRunnable = null;

					v.drawableStateChanged();
				}
				break;

			// show the soft keyboard if it was requested

			case 2:
				{
					SearchView.SearchAutoComplete v = (SearchView.SearchAutoComplete)target;
					if (v.hasPendingShowSoftInputRequest)
					{
						InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

						imm.showSoftInput(v, 0);

						// The flag is reset, so the request is honored once and later runs do
						// nothing.
						v.hasPendingShowSoftInputRequest = false;
					}
				}
				break;

			// show the toolbar's overflow menu

			case 3:
				{
					Toolbar v = (Toolbar)target;

					// Either the menu view or its presenter may be absent, and then nothing is
					// shown.
					if (v.menuView != null)
					{
						MenuPresenter presenter = v.menuView.presenter;
						if (presenter != null)
						{
							presenter.showOverflowMenu();
						}
					}
				}
				break;

			// auto scroll step

			case 4:
				{
					AutoScroller v = (AutoScroller)target;

					if (v.animating)
					{
						// On the first frame after a reset, the curve restarts at the current
						// time; deltaTime equals startTime, so the first elapsed time is measured
						// from the restart.
						if (v.needsReset)
						{
							v.needsReset = false;
							FlingCurve s = v.scroller;
							long now = s.startTime = AnimationUtils.currentAnimationTimeMillis();
							s.stopTime = -1L;
							s.deltaTime = now;
							s.stopValue = 0.5F;
						}

						FlingCurve s = v.scroller;

						// Stops once the curve has a stop time and its ramp-down has passed, or
						// when shouldAnimate is false; the task is then not posted again, which
						// ends the loop.
						if (s.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > s.stopTime + s.rampDownDuration || !v.shouldAnimate())
						{
							v.animating = false;
						}
						else
						{
							// A synthetic ACTION_CANCEL is sent to the view once, and the pooled
							// event is recycled afterwards.
							if (v.needsCancel)
							{
								v.needsCancel = false;
								long time = SystemClock.uptimeMillis();
								MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
								v.view.onTouchEvent(event);
								event.recycle();
							}

							// A zero deltaTime means no start time was ever recorded.
							if (s.deltaTime == 0L)
							{
								throw new RuntimeException("Cannot compute scroll delta before calling start()");
							}

							long now = AnimationUtils.currentAnimationTimeMillis();
							float value = s.getValueAt(now);
							long elapsed = now - s.deltaTime;
							// Saving now makes the next frame measure only its own elapsed time.
							s.deltaTime = now;

							// interpolated value: 4 * v - 4 * v * v
							int delta = (int)(elapsed * (value * 4.0F + -4.0F * value * value) * s.targetVelocityY);
							// The factor 4v(1-v) is 0 at v = 0 and v = 1 and peaks at 1 when v =
							// 0.5; for example 16 ms elapsed, v = 0.5 and targetVelocityY 2 give
							// 16 * 1 * 2 = 32, and the int cast truncates toward zero.
							v.listView.scrollListBy(delta);

							View view = v.view;
							// Runs this same task again on the next animation frame.
							view.postOnAnimation(this);
						}
					}
				}
				break;

			// switch the drag state to idle

			case 5:
				{
					ViewPendingTask v = (ViewPendingTask)target;
					FrameTask idle = v.idleTask;
					// Removes any copy of the idle task still queued on the parent view.
					v.parentView.removeCallbacks(idle);

					if (v.dragState != 0)
					{
						v.dragState = 0;
						v.callback.getClass();

						if (v.dragState == 0)
						{
							v.capturedView = null;
						}
					}
				}
				break;

			case 6:
				{
					((ActivityBridge)target).getClass();
				}
				break;

			case 7:
				((androidx.fragment.app.e_2)target).y1();
				throw null;

			case 8:
				{
					((androidx.fragment.app.d_2)target).getClass();
					throw null;
				}

			// hide the given views

			case 9:
				{
					ArrayList views = (ArrayList)target;

					if (views != null)
					{
						// A null list is skipped; otherwise every view is hidden, last to first.
						for (int i = views.size() - 1; i >= 0; --i)
						{
							((View)views.get(i)).setVisibility(View.INVISIBLE);
						}
					}
				}
				break;

			// end of pager scrolling

			case 11:
				{
					PagerView v = (PagerView)target;
					// Scroll state 0 is set before populate runs.
					v.setScrollState(0);
					v.populate();
				}
				break;

			// billing connection lost

			case 12:
				{
					BillingTask v = (BillingTask)target;
					// The holder is reset to state 0 and loses its callback before the client is
					// told, using codes 24 and 6 with the default result; the task is then
					// finished with that same result.
					v.holder.state = 0;
					v.holder.callback = null;
					((ResultListener)v.holder.client).onResult(BillingReporter.create(24, 6, BillingConstants.DEFAULT_RESULT));
					v.finish(BillingConstants.DEFAULT_RESULT);
				}
				break;

			// background execution

			case 13:
				// Exceptions are logged and swallowed, so a failing Runnable does not propagate
				// into the thread running it; Errors still escape.
				try
				{
					((Runnable)target).run();
				}
				catch (Exception e)
				{
					LogUtil.error("Executor", "Background execution failure.", e);
				}
				break;

			// clear an expired app set ID

			case 14:
				{
					AppSetIdClearer v = (AppSetIdClearer)target;
					long lastUsed = v.context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
							.getLong("app_set_id_last_used_time", -1L);
					long expires;

					// A stored -1 means no time was recorded, so expires stays -1 and nothing is
					// cleared.
					if (lastUsed != -1L)
					{
						// Adds a fixed offset to the last-used time to get the expiry.
						expires = lastUsed + 33696000000L;
					}
					else
					{
						expires = -1L;
					}

					if (expires != -1L && System.currentTimeMillis() > expires)
					{
						Context context = v.context;

						// The two keys are removed in separate commits, and each failure is logged
						// on its own; the second removal runs even if the first fails.
						if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id").commit())
						{
							Log.e("AppSet", "Failed to clear app set ID generated for App " + context.getPackageName());
						}

						if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time")
								.commit())
						{
							Log.e("AppSet", "Failed to clear app set ID last used time for App " + context.getPackageName());
						}
					}
				}
				break;

			// BaseActivity ticker

			case 15:
				{
					BaseActivity v = (BaseActivity)target;
					// Removing before posting keeps at most one tick queued.
					v.handler.removeCallbacks(v.tickTask);

					Checks.check(v.clockView.settings);

					// schedule next rendering

					int ms = Calendar.getInstance().get(Calendar.MILLISECOND);
					// MILLISECOND is in 0..999, so the delay is 1..1000 ms; at hh:mm:05.250 it is
					// 750 and the tick lands at 06.000.
					v.handler.postDelayed(v.tickTask, 1000 - ms);

					// refresh view on a new minute

					if (v.clockView.clockFace.cachedKey == -1 || Calendar.getInstance().get(Calendar.MINUTE) != v.clockView.clockFace.cachedKey)
					{
						// A cachedKey of -1 means no minute is cached yet, so the view is
						// invalidated.
						v.clockView.invalidate();
					}
				}
				break;

			// DreamServiceMy ticker

			case 16:
				{
					DreamServiceMy v = (DreamServiceMy)target;
					// Same scheme as kind 15, without the settings check.
					v.handler.removeCallbacks(v.tickTask);

					// schedule next rendering

					v.handler.postDelayed(v.tickTask, 1000 - Calendar.getInstance().get(Calendar.MILLISECOND));

					// refresh view on a new minute

					if (v.clock.clockFace.cachedKey == -1 || Calendar.getInstance().get(Calendar.MINUTE) != v.clock.clockFace.cachedKey)
					{
						v.clock.invalidate();
					}
				}
				break;

			// ServiceTopmost ticker

			case 17:
				{
					ServiceTopmost v = (ServiceTopmost)target;
					// Same scheme as kind 15.
					v.handler.removeCallbacks(v.tickTask);

					Checks.check(v.clock.settings);

					// schedule next rendering

					int ms = Calendar.getInstance().get(Calendar.MILLISECOND);
					v.handler.postDelayed(v.tickTask, 1000 - ms);

					// refresh view on a new minute

					if (v.clock.clockFace.cachedKey == -1 || Calendar.getInstance().get(Calendar.MINUTE) != v.clock.clockFace.cachedKey)
					{
						v.clock.invalidate();
					}
				}
				break;

			case 18:
				{
					Context context = ((ContextHolder)target).context;
					Checks.verify();
				}
				break;

			// re-enable the buy button

			case 19:
				{
					PurchaseView v = (PurchaseView)target;

					v.activity.findViewById(R.id.buy).setEnabled(true);
					v.activity.findViewById(R.id.progress).setVisibility(View.INVISIBLE);
				}
				break;

			// ClockEngine ticker

			case 20:
				{
					ClockEngine v = (ClockEngine)target;
					Handler h = v.handler;
					FrameTask r = v.tickTask;

					h.removeCallbacks(r);

					// While not visible the task is not posted again, so ticking stops until
					// something posts tickTask anew.
					if (v.isVisible())
					{
						// render

						Checks.check(v.face);

						// Asks the surface to render a frame.
						v.surface.requestRender();

						// schedule next rendering

						h.postDelayed(r, 1000 - Calendar.getInstance().get(Calendar.MILLISECOND));
					}
				}
				break;

			// ClockSurfaceRenderer ticker

			default:
				{
					ClockSurfaceRenderer v = (ClockSurfaceRenderer)target;
					// Holds the renderer's monitor, so the size, pending and dirty fields are read
					// and updated together with other code synchronized on it.
					synchronized (v)
					{
						// A pending size is applied only when it changed, and the bitmap is
						// ensured only for a positive width and height.
						if (!v.pending.equals(v.size))
						{
							v.size.set(v.pending.x, v.pending.y);

							if (v.size.x > 0 && v.size.y > 0)
							{
								v.faceDrawer.ensureBitmap(v.size.x, v.size.y);
								v.refresh();
							}
						}

						// A zero or negative size skips drawing, but the next tick is still
						// scheduled below.
						if (v.size.x > 0 && v.size.y > 0)
						{
							if (v.dirty)
							{
								v.dirty = false;
								v.refresh();
							}

							// render clock on a new minute

							Calendar now = Calendar.getInstance();

							// The face is redrawn only when the minute differs from the cached
							// one, and the new minute is cached right after drawing.
							if (now.get(Calendar.MINUTE) != v.faceDrawer.cachedKey)
							{
								v.faceDrawer.drawFace(v.context.getApplicationContext(), v.faceDrawer.faceBitmap, v.settings);

								Checks.check(v.settings);

								v.faceDrawer.cachedKey = now.get(Calendar.MINUTE);
								Bitmap face = v.faceDrawer.faceBitmap;

								SurfaceHolder surfaceHolder = v.getSurfaceHolder();
								if (surfaceHolder != null)
								{
									Canvas canvas = null;

									// lockHardwareCanvas is used from API 26 on, lockCanvas before
									// that.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
									{
										canvas = surfaceHolder.lockHardwareCanvas();
									}
									else
									{
										canvas = surfaceHolder.lockCanvas();
									}

									// The lock can return null; then nothing is drawn this time.
									if (canvas != null)
									{
										// Draw order sets the layering: background fill, then the
										// overlay at the origin, then the face bitmap on top.
										canvas.drawColor(v.settings.backColor);

										if (v.overlay != null)
										{
											canvas.drawBitmap(v.overlay, 0, 0, null);
										}

										ClockFaceDrawer.drawFaceBitmap(canvas, v.settings, face);
										// Releases the canvas and posts its contents to the
										// surface.
										surfaceHolder.unlockCanvasAndPost(canvas);
									}
								}
							}
						}

						// schedule next rendering

						v.handler.removeCallbacks(v.tickTask);

						// Scheduled again only while visible.
						if (v.isVisible())
						{
							v.handler.postDelayed(v.tickTask, 1000 - Calendar.getInstance().get(Calendar.MILLISECOND));
						}
					}
				}
				break;
		}
	}

	/**
	 * Shortcut for kind 14, the branch that checks and clears the stored app set ID values.
	 */
	public FrameTask(AppSetIdClearer o)
	{
		kind = 14;
		target = o;
	}
}
