/*
 * Keeps a NavigationFabDialog's state in step with its animations: kind 0 updates the dialog state
 * and any other kind updates the fab state. On start, the voice button is disabled and the wrapper
 * view's touch listener removed; on end, the button is enabled again and the final animated
 * fraction shows which way the run went, 1 meaning fully shown and 0 fully hidden. States 2 and 4
 * are set when a run starts, 1 and 3 when it ends. A finished fab opening builds the dialog
 * layout, places it in the card and posts a follow-up action.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.ui.compounds.SpeedLimitFabDialog;
import pl.welrira.roger.ui.compounds.SpeedLimitValuesFabDialog;
import pl.welrira.roger.ui.views.NavigationFabDialog;
import pl.welrira.roger.utils.SVGUtils;

public final class AnimatorEventListener implements Animator.AnimatorListener {
    /**
     * 0 selects the dialog-state callbacks, and any other value selects the fab-state callbacks.
     */
    public final int kind;
    public final NavigationFabDialog dialog;

    public AnimatorEventListener(NavigationFabDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator anim) {
        NavigationFabDialog dialog;
        switch (kind) {
            case 0:
                dialog = this.dialog;
                dialog.voiceButton.setEnabled(true);
                // An end at any fraction other than exactly 1 or 0 only re-enables the voice
                // button.
                float fraction = ((ValueAnimator) anim).getAnimatedFraction();

                if (fraction == 1.0f) {
                    // Fully open: touches on the wrapper go to the dialog itself, which is passed
                    // as the OnTouchListener.
                    dialog.dialogState = 3;
                    dialog.wrapperView.setOnTouchListener(dialog);

                    if (dialog.dialogListener != null) {
                        dialog.dialogListener.onOpen();
                    }

                    // The values type starts recording and a timer, the sounds type hooks the hide
                    // callback into its layout's touch feedback before adding a timer, and any
                    // other type only notifies the listener.
                    if (dialog.fabType == NavigationFabDialog.FabType.SPEED_LIMIT_VALUES) {
                        dialog.startRecording();
                        dialog.addTimer();
                        return;
                    }

                    if (dialog.fabType == NavigationFabDialog.FabType.SPEED_LIMIT_SOUNDS) {
                        ((SpeedLimitFabDialog) dialog.dialogLayout).setTouchFeedback(dialog.hideCallback);
                        dialog.addTimer();
                    }
                    return;
                }

                if (fraction == 0.0f) {
                    // Back at fraction 0, the dialog is marked closed and runs its close
                    // animation.
                    dialog.dialogState = 1;
                    dialog.animateClose();
                }
                return;
            default:
                dialog = this.dialog;
                dialog.voiceButton.setEnabled(true);
                fraction = ((ValueAnimator) anim).getAnimatedFraction();

                if (fraction == 1.0f) {
                      dialog.wrapperView.setOnTouchListener(dialog);
                      dialog.fabState = 3;

                    if (dialog.dialogLayout == null) {
                        // The layout is created only once: a fabType value of 0 gives the sounds
                        // layout and any other value gives the values layout, and later openings
                        // reuse it.
                        dialog.dialogLayout = dialog.fabType.getValue() != 0 ? new SpeedLimitValuesFabDialog(dialog.getContext()) : new SpeedLimitFabDialog(dialog.getContext());
                    }

                    if (dialog.fabType == NavigationFabDialog.FabType.SPEED_LIMIT_SOUNDS) {
                        ((SpeedLimitFabDialog) dialog.dialogLayout).refreshValues();
                    } else if (dialog.fabType == NavigationFabDialog.FabType.SPEED_LIMIT_VALUES) {
                        ((SpeedLimitValuesFabDialog) dialog.dialogLayout).setOnEventListener(dialog.eventListener);
                        ((SpeedLimitValuesFabDialog) dialog.dialogLayout).refresh(false);
                        dialog.voiceButton.setVisibility(View.VISIBLE);
                    }

                    if ((dialog.animatorCard != null) && (dialog.dialogLayout != null)) {
                        // A child count below 1 means the layout has not been added yet, so
                        // repeated openings neither add it twice nor reset the margins.
                        if (dialog.cardContent.getChildCount() < 1) {
                            dialog.cardContent.removeAllViews();

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialog.cardView.getLayoutParams();

                            // setMargins takes left, top, right, bottom: in landscape the card
                            // keeps the animated view's width free on the right for sounds and on
                            // the left for values, with 5 dp elsewhere, and other types leave the
                            // margins unchanged. In portrait the view's height is kept free at the
                            // bottom.
                            if (dialog.isLandscape) {
                                switch (dialog.fabType) {
                                    case SPEED_LIMIT_SOUNDS: {
                                          params.setMargins(SVGUtils.convertDpToPixel(5.0f, dialog.getContext()),
                                                          SVGUtils.convertDpToPixel(5.0f, dialog.getContext()),
                                                          dialog.animatableView.getWidth(),
                                                          SVGUtils.convertDpToPixel(5.0f, dialog.getContext()));
                                          break;
                                      }
                                    case SPEED_LIMIT_VALUES: {
                                          params.setMargins(dialog.animatableView.getWidth(),
                                                          SVGUtils.convertDpToPixel(5.0f, dialog.getContext()),
                                                          SVGUtils.convertDpToPixel(5.0f, dialog.getContext()),
                                                          SVGUtils.convertDpToPixel(5.0f, dialog.getContext()));
                                          break;
                                      }
                                }
                            } else {
                                params.setMargins(SVGUtils.convertDpToPixel(5.0f, dialog.getContext()),
                                                SVGUtils.convertDpToPixel(5.0f, dialog.getContext()),
                                                SVGUtils.convertDpToPixel(5.0f, dialog.getContext()),
                                                dialog.animatableView.getHeight());
                                  }

                            dialog.cardContent.addView(dialog.dialogLayout);
                            dialog.cardView.setLayoutParams(params);
                        }

                        // Posted to the card content's queue instead of running at once, and it is
                        // posted after every completed opening whether or not the layout was just
                        // added.
                        dialog.cardContent.post(new DelayedAction(dialog, 0));
                    }
                    return;
                } else if (fraction == 0.0f) {
                      // Fab fully hidden: the dialog view is taken out of layout with GONE and the
                      // listener is told it closed.
                      dialog.fabState = 1;
                      dialog.setVisibility(View.GONE);
                      L.d("LynxDebug", "CANCEL");

                    if (dialog.dialogListener != null) {
                        dialog.dialogListener.onClose();
                    }
                }
                break;
            }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator anim) {
        NavigationFabDialog dialog;
        switch (kind) {
            case 0:
                dialog = this.dialog;
                dialog.voiceButton.setEnabled(false);
                L.i("pl.welrira.roger.ui.views.NavigationFabDialog", "onAnimationStart");
                dialog.cardView.setVisibility(View.VISIBLE);

                float fraction = ((ValueAnimator) anim).getAnimatedFraction();

                // A start at fraction 1 also removes the timer before the state becomes 4, while a
                // start at 0 only detaches touch input and sets 2.
                if (fraction == 1.0f) {
                    dialog.removeTimer();
                    dialog.wrapperView.setOnTouchListener(null);
                    dialog.dialogState = 4;
                    return;
                }

                if (fraction == 0.0f) {
                    dialog.wrapperView.setOnTouchListener(null);
                    dialog.dialogState = 2;
                }
                return;
            default:
                dialog = this.dialog;
                dialog.voiceButton.setEnabled(false);
                fraction = ((ValueAnimator) anim).getAnimatedFraction();

                // Touch input is detached at either end, so the wrapper ignores touches while the
                // fab animates.
                if (fraction == 1.0f) {
                    dialog.wrapperView.setOnTouchListener(null);
                    dialog.fabState = 4;
                } else if (fraction == 0.0f) {
                    dialog.wrapperView.setOnTouchListener(null);
                    dialog.fabState = 2;
                }
                break;
        }
    }
}
