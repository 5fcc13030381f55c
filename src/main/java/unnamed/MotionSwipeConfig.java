/*
 * Holds the swipe-gesture settings of a MotionLayout transition, built either from an OnSwipe
 * object or from the OnSwipe attributes of an XML tag. Both constructors set the same defaults
 * first and then overwrite them with the source's values. Side and direction codes become numbers
 * through the two static tables: the anchor side selects an x,y pair and the drag direction a unit
 * vector, with codes of 6 or more meaning rotation. setReversed rewrites rows of those static
 * tables, so it changes the lookups for every instance, and then refreshes this one.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.OnSwipe;
import androidx.constraintlayout.widget.R;

public final class MotionSwipeConfig {
   /**
    * Rows are x,y fractions chosen by touchAnchorSide; rows 5 and 6 start as copies of rows 1 and
    * 2 and are swapped by setReversed.
    */
   public static final float[][] TOUCH_ANCHOR_POSITIONS = new float[][]{{0.5F, 0.0F}, {0.0F, 0.5F}, {1.0F, 0.5F}, {0.5F, 1.0F}, {0.5F, 0.5F}, {0.0F, 0.5F}, {1.0F, 0.5F}};
   /**
    * Rows are unit vectors chosen by dragDirection: 0 is (0,-1), 1 is (0,1), 2 is (-1,0), 3 is
    * (1,0); rows 4 and 5 start equal to rows 2 and 3 and setReversed swaps them. There is no row 6
    * or above.
    */
   public static final float[][] DRAG_DIRECTIONS = new float[][]{{0.0F, -1.0F}, {0.0F, 1.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}};
   /**
    * Unit vector from DRAG_DIRECTIONS, or NaN in both parts when rotationDrag is set.
    */
   public float dragDirectionX;
   public float dragDirectionY;
   /**
    * Index into DRAG_DIRECTIONS when below 6; 6 or more selects rotation.
    */
   public int dragDirection;
   public float dragScale;
   public float dragThreshold;
   public int limitBoundsTo;
   public int onTouchUp;
   public int autoCompleteMode;
   public float springDamping;
   public float springMass;
   public float springStiffness;
   public int touchAnchorId;
   /**
    * Index into TOUCH_ANCHOR_POSITIONS; -1 from an OnSwipe leaves the anchor at the 0.5, 0.5
    * default.
    */
   public int touchAnchorSide;
   public float touchAnchorY;
   public float touchAnchorX;
   public int touchRegionId;
   public boolean started;
   public boolean rotationDrag;
   public final MotionLayout layout;
   public float velocity;
   public int springBoundary;
   public int nestedScrollFlags;
   public boolean moveWhenScrollAtTop;
   public float progress;
   public float maxAcceleration;
   public int rotationCenterId;
   public float springStopThreshold;
   public final float[] position;
   public float maxVelocity;
   public final int[] location;

   public MotionSwipeConfig(MotionLayout layout, OnSwipe swipe) {
      super();
      this.touchAnchorSide = 0;
      this.dragDirection = 0;
      this.onTouchUp = 0;
      this.touchAnchorId = -1;
      this.touchRegionId = -1;
      this.limitBoundsTo = -1;
      this.touchAnchorX = 0.5F;
      this.touchAnchorY = 0.5F;
      this.rotationCenterId = -1;
      this.rotationDrag = false;
      this.dragDirectionX = 0.0F;
      this.dragDirectionY = 1.0F;
      this.started = false;
      this.position = new float[2];
      this.location = new int[2];
      this.maxVelocity = 4.0F;
      this.maxAcceleration = 1.2F;
      this.moveWhenScrollAtTop = true;
      this.dragScale = 1.0F;
      this.nestedScrollFlags = 0;
      this.dragThreshold = 10.0F;
      this.springDamping = 10.0F;
      this.springMass = 1.0F;
      // Both spring values stay NaN unless the source supplies another value.
      this.springStiffness = Float.NaN;
      this.springStopThreshold = Float.NaN;
      this.springBoundary = 0;
      this.autoCompleteMode = 0;
      this.layout = layout;
      this.touchAnchorId = swipe.getTouchAnchorId();
      this.touchAnchorSide = swipe.getTouchAnchorSide();
      // -1 skips the table, keeping touchAnchorX and touchAnchorY at 0.5.
      if (this.touchAnchorSide != -1) {
         float[][] anchors = TOUCH_ANCHOR_POSITIONS;
         this.touchAnchorX = anchors[this.touchAnchorSide][0];
         this.touchAnchorY = anchors[this.touchAnchorSide][1];
      }

      this.dragDirection = swipe.getDragDirection();
      // Only values below 6 index the table; a negative value would throw
      // ArrayIndexOutOfBoundsException.
      if (this.dragDirection < 6) {
         float[][] directions = DRAG_DIRECTIONS;
         this.dragDirectionX = directions[this.dragDirection][0];
         this.dragDirectionY = directions[this.dragDirection][1];
      } else {
         // For rotation drags the vector is NaN, which toString reports as rotation.
         this.dragDirectionX = this.dragDirectionY = Float.NaN;
         this.rotationDrag = true;
      }

      // From here on each field is copied from the OnSwipe, replacing the default set above.
      this.maxVelocity = swipe.getMaxVelocity();
      this.maxAcceleration = swipe.getMaxAcceleration();
      this.moveWhenScrollAtTop = swipe.getMoveWhenScrollAtTop();
      this.dragScale = swipe.getDragScale();
      this.dragThreshold = swipe.getDragThreshold();
      this.touchRegionId = swipe.getTouchRegionId();
      this.onTouchUp = swipe.getOnTouchUp();
      this.nestedScrollFlags = swipe.getNestedScrollFlags();
      this.limitBoundsTo = swipe.getLimitBoundsTo();
      this.rotationCenterId = swipe.getRotationCenterId();
      this.springBoundary = swipe.getSpringBoundary();
      this.springDamping = swipe.getSpringDamping();
      this.springMass = swipe.getSpringMass();
      this.springStiffness = swipe.getSpringStiffness();
      this.springStopThreshold = swipe.getSpringStopThreshold();
      this.autoCompleteMode = swipe.getAutoCompleteMode();
   }

   public MotionSwipeConfig(Context context, MotionLayout layout, XmlResourceParser parser) {
      super();
      this.touchAnchorSide = 0;
      this.dragDirection = 0;
      this.onTouchUp = 0;
      this.touchAnchorId = -1;
      this.touchRegionId = -1;
      this.limitBoundsTo = -1;
      this.touchAnchorX = 0.5F;
      this.touchAnchorY = 0.5F;
      this.rotationCenterId = -1;
      this.rotationDrag = false;
      this.dragDirectionX = 0.0F;
      this.dragDirectionY = 1.0F;
      this.started = false;
      this.position = new float[2];
      this.location = new int[2];
      this.maxVelocity = 4.0F;
      this.maxAcceleration = 1.2F;
      this.moveWhenScrollAtTop = true;
      this.dragScale = 1.0F;
      this.nestedScrollFlags = 0;
      this.dragThreshold = 10.0F;
      this.springDamping = 10.0F;
      this.springMass = 1.0F;
      this.springStiffness = Float.NaN;
      this.springStopThreshold = Float.NaN;
      this.springBoundary = 0;
      this.autoCompleteMode = 0;
      this.layout = layout;
      // Only attributes present on the tag are visited, so absent ones keep the defaults above;
      // for most, the current field is also the fallback value.
      TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.OnSwipe);
      int indexCount = array.getIndexCount();

      for(int i = 0; i < indexCount; ++i) {
         int index = array.getIndex(i);
         if (index == R.styleable.OnSwipe_touchAnchorId) {
            this.touchAnchorId = array.getResourceId(index, this.touchAnchorId);
         } else if (index == R.styleable.OnSwipe_touchAnchorSide) {
            // Unlike the OnSwipe constructor there is no -1 check here; the value must be 0 to 6
            // or the lookup throws.
            this.touchAnchorSide = array.getInt(index, this.touchAnchorSide);
            float[][] anchors = TOUCH_ANCHOR_POSITIONS;
            this.touchAnchorX = anchors[this.touchAnchorSide][0];
            this.touchAnchorY = anchors[this.touchAnchorSide][1];
         } else if (index == R.styleable.OnSwipe_dragDirection) {
            this.dragDirection = array.getInt(index, this.dragDirection);
            if (this.dragDirection < 6) {
               float[][] directions = DRAG_DIRECTIONS;
               this.dragDirectionX = directions[this.dragDirection][0];
               this.dragDirectionY = directions[this.dragDirection][1];
            } else {
               this.dragDirectionX = this.dragDirectionY = Float.NaN;
               this.rotationDrag = true;
            }
         } else if (index == R.styleable.OnSwipe_maxVelocity) {
            this.maxVelocity = array.getFloat(index, this.maxVelocity);
         } else if (index == R.styleable.OnSwipe_maxAcceleration) {
            this.maxAcceleration = array.getFloat(index, this.maxAcceleration);
         } else if (index == R.styleable.OnSwipe_moveWhenScrollAtTop) {
            this.moveWhenScrollAtTop = array.getBoolean(index, this.moveWhenScrollAtTop);
         } else if (index == R.styleable.OnSwipe_dragScale) {
            this.dragScale = array.getFloat(index, this.dragScale);
         } else if (index == R.styleable.OnSwipe_dragThreshold) {
            this.dragThreshold = array.getFloat(index, this.dragThreshold);
         } else if (index == R.styleable.OnSwipe_touchRegionId) {
            this.touchRegionId = array.getResourceId(index, this.touchRegionId);
         } else if (index == R.styleable.OnSwipe_onTouchUp) {
            this.onTouchUp = array.getInt(index, this.onTouchUp);
         } else if (index == R.styleable.OnSwipe_nestedScrollFlags) {
            // This and limitBoundsTo below fall back to 0, not to the current field; e.g.
            // limitBoundsTo becomes 0 rather than -1 if the attribute cannot be read as a resource
            // id.
            this.nestedScrollFlags = array.getInteger(index, 0);
         } else if (index == R.styleable.OnSwipe_limitBoundsTo) {
            this.limitBoundsTo = array.getResourceId(index, 0);
         } else if (index == R.styleable.OnSwipe_rotationCenterId) {
            this.rotationCenterId = array.getResourceId(index, this.rotationCenterId);
         } else if (index == R.styleable.OnSwipe_springDamping) {
            this.springDamping = array.getFloat(index, this.springDamping);
         } else if (index == R.styleable.OnSwipe_springMass) {
            this.springMass = array.getFloat(index, this.springMass);
         } else if (index == R.styleable.OnSwipe_springStiffness) {
            this.springStiffness = array.getFloat(index, this.springStiffness);
         } else if (index == R.styleable.OnSwipe_springStopThreshold) {
            this.springStopThreshold = array.getFloat(index, this.springStopThreshold);
         } else if (index == R.styleable.OnSwipe_springBoundary) {
            this.springBoundary = array.getInt(index, this.springBoundary);
         } else if (index == R.styleable.OnSwipe_autoCompleteMode) {
            this.autoCompleteMode = array.getInt(index, this.autoCompleteMode);
         }
      }

      // Returns the TypedArray to the framework; it must not be used after this.
      array.recycle();
   }

   /**
    * Returns null when limitBoundsTo is -1 or no such view is found in the layout. Otherwise it
    * fills the caller's rect with the view's left, top, right and bottom relative to its parent
    * and returns that same rect, so no object is allocated. A limitBoundsTo of 0 from XML passes
    * the -1 check and goes to findViewById.
    */
   public final RectF getLimitBoundsRect(MotionLayout layout, RectF rect) {
      if (this.limitBoundsTo == -1) {
         return null;
      } else {
         View view = layout.findViewById(this.limitBoundsTo);
         if (view == null) {
            return null;
         } else {
            rect.set((float)view.getLeft(), (float)view.getTop(), (float)view.getRight(), (float)view.getBottom());
            return rect;
         }
      }
   }

   /**
    * Same contract as getLimitBoundsRect but for touchRegionId, searched in the given group.
    */
   public final RectF getTouchRegionRect(ViewGroup group, RectF rect) {
      if (this.touchRegionId == -1) {
         return null;
      } else {
         View view = group.findViewById(this.touchRegionId);
         if (view == null) {
            return null;
         } else {
            rect.set((float)view.getLeft(), (float)view.getTop(), (float)view.getRight(), (float)view.getBottom());
            return rect;
         }
      }
   }

   // Swaps the start/end entries of the shared tables, then re-reads this config's anchor and direction
   public final void setReversed(boolean reversed) {
      // Both locals are the static arrays themselves, and rows are assigned by reference, so after
      // a call row 4 shares the very array of row 3 or 2. With reversed true, row 4 of the
      // directions becomes (1,0) and anchor row 5 becomes (1,0.5).
      float[][] anchors = TOUCH_ANCHOR_POSITIONS;
      float[][] directions = DRAG_DIRECTIONS;
      if (reversed) {
         directions[4] = DRAG_DIRECTIONS[3];
         directions[5] = DRAG_DIRECTIONS[2];
         anchors[5] = TOUCH_ANCHOR_POSITIONS[2];
         anchors[6] = TOUCH_ANCHOR_POSITIONS[1];
      } else {
         directions[4] = DRAG_DIRECTIONS[2];
         directions[5] = DRAG_DIRECTIONS[3];
         anchors[5] = TOUCH_ANCHOR_POSITIONS[1];
         anchors[6] = TOUCH_ANCHOR_POSITIONS[2];
      }

      // touchAnchorSide must be 0 to 6 here; a -1 kept from the OnSwipe constructor would make
      // this lookup throw. Rotation drags keep their NaN vector.
      this.touchAnchorX = anchors[this.touchAnchorSide][0];
      this.touchAnchorY = anchors[this.touchAnchorSide][1];
      if (this.dragDirection < 6) {
         this.dragDirectionX = directions[this.dragDirection][0];
         this.dragDirectionY = directions[this.dragDirection][1];
      }

   }

   @Override
   public final String toString() {
      return Float.isNaN(this.dragDirectionX) ? "rotation" : this.dragDirectionX + " , " + this.dragDirectionY;
   }
}
