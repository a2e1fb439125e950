/*
 * Places a tutorial text view in the free space around a highlighted target and builds the
 * straight segments of an arrow from the target's shape to that view. Callers set the view and the
 * target, then call buildArrow with a position code, the screen width and height, the shape and an
 * alignment code, and the position code picks one builder. Each builder first rewrites the view's
 * FrameLayout.LayoutParams (gravity, a margin and, when the view does not fit, its width or
 * height) and then reads those margins back to find where the arrow ends, so the layout step must
 * come before the segments. Alignment code 0 selects one route, and any other value starts the
 * arrow at the target's center x, margin pixels beyond the shape's top or bottom edge.
 */
package com.talnero.app.ui.tutorial.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talnero.app.ui.tutorial.shape.Shape;
import com.talnero.app.ui.tutorial.target.Segment;
import com.talnero.app.ui.tutorial.target.Target;

import java.util.ArrayList;
import java.util.List;

public class ArrowLayout {

    /**
     * The tutorial view being positioned; its layout params must be FrameLayout.LayoutParams,
     * because every layout and builder method casts them, and it must be set before buildArrow.
     */
    private View view;
    /**
     * The highlighted element; its bounds are read again on every build, so it must be set before
     * buildArrow.
     */
    private Target targetInfo;
    /**
     * Gap in pixels kept between the view and the target or the screen edges, and the length of
     * the short first leg in some arrows; it is the rounded result of DimensionUtils.dpToPx for 16
     * and is fixed at construction.
     */
    private final int padding;
    /**
     * Pixels between the shape's edge and the arrow's start; 24 unless setMargin changes it before
     * a build.
     */
    private int margin = 24;

    public ArrowLayout(Context ctx) {
        padding = Math.round(DimensionUtils.dpToPx(ctx, 16));
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setTargetInfo(Target targetInfo) {
        this.targetInfo = targetInfo;
    }

    /**
     * Dispatches on the position code to a builder. The handled codes 11, 12, 13, 21, 23, 31, 32
     * and 33 have the form ArrowPositionCalculator produces; any other code, including 22, returns
     * null and leaves the view's layout untouched. width and height are the screen size, and some
     * builders use only one of them or neither.
     */
    public List<Segment> buildArrow(int arrow, int width, int height, Shape shape, int alignmentCode) {
        List<Segment> segments;

        switch (arrow) {
            // Codes 11 to 13: each of these builders places the view below the target.
            case 11:
                segments = buildBelowArrow(alignmentCode, width, height, shape);
                break;
            case 12:
                segments = buildRightArrow(alignmentCode, height, shape);
                break;
            case 13:
                segments = buildBelowLeftArrow(alignmentCode, width, height, shape);
                break;
            // Code 21 places the view right of the target and code 23 places it left of the
            // target.
            case 21:
                segments = buildBelowWideArrow(alignmentCode, width, height, shape);
                break;
            case 23:
                segments = buildLeftArrow(alignmentCode, height, shape);
                break;
            // Codes 31 to 33: each of these builders places the view above the target.
            case 33:
                segments = buildAboveArrow(alignmentCode, width, shape);
                break;
            case 31:
                segments = buildAboveWideArrow(alignmentCode, width, shape);
                break;
            case 32:
                segments = buildUpArrow(alignmentCode, shape);
                break;
            default:
                segments = null;
        }
        return segments;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Used for code 33. With alignment 0 the arrow leaves the shape's left side at the target's
     * mid-height, runs left to half the target's left x, then rises to the view's bottom edge; for
     * example, a target left of 600 puts the turn at x 300.
     */
    private List<Segment> buildAboveArrow(int alignmentCode, int width, Shape shape) {
        // Must run first, because the second segment ends at the topMargin this sets plus the
        // view's height.
        layoutAboveTarget();
        if (alignmentCode == 0) {
            List<Segment> segments = new ArrayList<>();// arrow 1
            segments.add(
                    new Segment(
                            targetInfo.getCenter().x - shape.getHalfWidth() - margin,
                            targetInfo.getBottom() - targetInfo.getHeight() / 2,
                            targetInfo.getLeft() / 2,
                            targetInfo.getBottom() - targetInfo.getHeight() / 2
                    )
            );
            // arrow 2
            segments.add(
                    new Segment(
                            targetInfo.getLeft() / 2,
                            targetInfo.getBottom() - targetInfo.getHeight() / 2,
                            targetInfo.getLeft() / 2,
                            ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin + resolveHeight()
                    )
            );
            return segments;
        } else {
            return buildAboveBentArrow(shape, width);
        }
    }


    /**
     * Used for code 32 and always gives one vertical segment up to the view's bottom edge.
     * Alignment 0 starts at the horizontal middle of the bounds, above the shape by its half
     * width; other values start at the center point, above the shape by its half height.
     */
    private List<Segment> buildUpArrow(int alignmentCode, Shape shape) {
        List<Segment> segments = new ArrayList<>();// arrow 1
        layoutAboveTarget();
        if (alignmentCode == 0) {
            segments.add(new Segment(
                    targetInfo.getRight() - targetInfo.getWidth() / 2, // xStart
                    targetInfo.getCenter().y - shape.getHalfWidth() - margin, // yStart
                    targetInfo.getRight() - targetInfo.getWidth() / 2, // xEnd
                    ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin + resolveHeight() // yEnd
            ));
        } else {
            segments.add(new Segment(
                    targetInfo.getCenter().x, // xStart
                    targetInfo.getCenter().y - shape.getHalfHeight() - margin, // yStart
                    targetInfo.getCenter().x, // xEnd
                    ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin + resolveHeight() // yEnd
            ));
        }
        return segments;
    }

    /**
     * Used for code 31 and mirrors buildAboveArrow to the right. The turn is midway between the
     * target's right edge and the screen width; for example, width 1080 and right 400 give x 740.
     */
    private List<Segment> buildAboveWideArrow(int alignmentCode, int width, Shape shape) {
        layoutAboveTarget();
        if (alignmentCode == 0) {
            List<Segment> segments = new ArrayList<>();// arrow 1
            segments.add(new Segment(
                    targetInfo.getCenter().x + shape.getHalfWidth() + margin,
                    targetInfo.getBottom() - targetInfo.getHeight() / 2,
                    (width - targetInfo.getRight()) / 2 + targetInfo.getRight(),
                    targetInfo.getBottom() - targetInfo.getHeight() / 2
            ));
            // arrow 2
            segments.add(new Segment(
                    (width - targetInfo.getRight()) / 2 + targetInfo.getRight(),
                    targetInfo.getBottom() - targetInfo.getHeight() / 2,
                    (width - targetInfo.getRight()) / 2 + targetInfo.getRight(),
                    ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin + resolveHeight()// arrow's end
            ));
            return segments;
        } else {
            return buildAboveBentArrow(shape, width);
        }
    }


    /**
     * Three legs: up from above the shape, across to the screen's horizontal middle, then up to
     * the view's bottom edge. It relies on layoutAboveTarget having already set topMargin.
     */
    private List<Segment> buildAboveBentArrow(Shape shape, int width) {
        // The gap between the arrow's start and the view's bottom edge; halving it puts the
        // horizontal leg midway. For example, center y 1500, half height 60 and margin 24 give a
        // start at 1416; with the view bottom at 900 the gap is 516, so the offset is 258 and the
        // leg runs at y 1158.
        int yAdjusted = (targetInfo.getCenter().y - shape.getHalfHeight() - margin) - (((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin + resolveHeight());
        int yOffset = yAdjusted / 2;
        List<Segment> segments = new ArrayList<>();
        segments.add(new Segment(
                // arrow 1
                targetInfo.getCenter().x,
                targetInfo.getCenter().y - shape.getHalfHeight() - margin,
                targetInfo.getCenter().x,
                targetInfo.getCenter().y - shape.getHalfHeight() - margin - yOffset
        ));
        segments.add(new Segment(
                // arrow 2
                targetInfo.getCenter().x,
                targetInfo.getCenter().y - shape.getHalfHeight() - margin - yOffset,
                width / 2,
                targetInfo.getCenter().y - shape.getHalfHeight() - margin - yOffset
        ));
        segments.add(new Segment(
                // arrow 3
                width / 2,
                targetInfo.getCenter().y - shape.getHalfHeight() - margin - yOffset,
                width / 2,
                ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin + resolveHeight()// arrow's end
        ));
        return segments;
    }

    /**
     * Used for code 21, with the view to the right. Alignment 0 draws one horizontal line at
     * mid-height from the shape's right side to the view's left margin; other values go down by
     * padding and then right to that margin.
     */
    private List<Segment> buildBelowWideArrow(int alignmentCode, int width, int height, Shape shape) {
        List<Segment> segments;
        // Must run before the segments, because they end at the leftMargin it computes.
        layoutRightOfTarget(width, height);

        segments = new ArrayList<>();// arrow 1
        if (alignmentCode == 0) {
            segments.add(new Segment(
                    targetInfo.getCenter().x + shape.getHalfWidth() + margin,
                    targetInfo.getBottom() - targetInfo.getHeight() / 2,
                    ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin,
                    targetInfo.getBottom() - targetInfo.getHeight() / 2));
        } else {
            segments.add(new Segment(
                    // line starts where target center is
                    targetInfo.getCenter().x,
                    targetInfo.getCenter().y + shape.getHalfHeight() + margin,
                    // goes down by the padding distance
                    targetInfo.getCenter().x,
                    targetInfo.getCenter().y + shape.getHalfHeight() + margin + padding
            ));
            segments.add(new Segment(
                    // arrow 2
                    // line starts from the end of first and goes right
                    targetInfo.getCenter().x,
                    targetInfo.getCenter().y + shape.getHalfHeight() + margin + padding,
                    // ends at the left edge of the view
                    ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin,
                    targetInfo.getCenter().y + shape.getHalfHeight() + margin + padding
            ));
        }
        return segments;
    }

    /**
     * Mirror of the upper bent route, for a view below the target; it relies on layoutBelowTarget
     * having set topMargin. For example, center y 300, half height 50 and margin 24 start the
     * arrow at 374; a topMargin of 1050 gives an offset of 338, a horizontal leg at y 712 to width
     * / 2, then a drop to 1050.
     */
    private List<Segment> buildBelowBentArrow(Shape shape, int width) {
        int yOffset = (((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin - (targetInfo.getCenter().y + shape.getHalfHeight() + margin)) / 2;
        List<Segment> segments = new ArrayList<>();
        // arrow 1
        segments.add(new Segment(
                targetInfo.getCenter().x,
                targetInfo.getCenter().y + shape.getHalfHeight() + margin,
                targetInfo.getCenter().x,
                targetInfo.getCenter().y + shape.getHalfHeight() + margin + yOffset
        ));
        // arrow 2
        segments.add(new Segment(
                targetInfo.getCenter().x,
                targetInfo.getCenter().y + shape.getHalfHeight() + margin + yOffset,
                width / 2,
                targetInfo.getCenter().y + shape.getHalfHeight() + margin + yOffset
        ));
        // arrow 3
        segments.add(new Segment(
                width / 2,
                targetInfo.getCenter().y + shape.getHalfHeight() + margin + yOffset,
                width / 2,
                ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin// arrow's end
        ));
        return segments;
    }

    /**
     * Used for code 11. With alignment 0 the arrow runs right from the shape at mid-height to the
     * point midway between the target's right edge and the screen width, then down to the view's
     * top margin; other values take the bent route.
     */
    private List<Segment> buildBelowArrow(int alignmentCode, int width, int height, Shape shape) {
        layoutBelowTarget(height);
        if (alignmentCode == 0) {
            List<Segment> segments = new ArrayList<>();// arrow 1
            segments.add(
                    new Segment(
                            targetInfo.getCenter().x + shape.getHalfWidth() + margin,
                            targetInfo.getBottom() - targetInfo.getHeight() / 2,
                            (width - targetInfo.getRight()) / 2 + targetInfo.getRight() + 0,
                            targetInfo.getBottom() - targetInfo.getHeight() / 2
                    )
            );
            // arrow 2
            segments.add(
                    new Segment(
                            (width - targetInfo.getRight()) / 2 + targetInfo.getRight() + 0,
                            targetInfo.getBottom() - targetInfo.getHeight() / 2,
                            (width - targetInfo.getRight()) / 2 + targetInfo.getRight() + 0,
                            ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin// arrow's end
                    )
            );
            return segments;
        } else {
            return buildBelowBentArrow(shape, width);
        }
    }

    /**
     * Used for code 13. With alignment 0 the arrow runs left to half the target's left x and then
     * down to the view's top; other values take the bent route.
     */
    private List<Segment> buildBelowLeftArrow(int alignmentCode, int width, int height, Shape shape) {
        layoutBelowTarget(height);
        if (alignmentCode == 0) {
            List<Segment> segments = new ArrayList<>();// arrow 1
            segments.add(
                    new Segment(
                            targetInfo.getCenter().x - shape.getHalfWidth() - margin,
                            targetInfo.getBottom() - targetInfo.getHeight() / 2,
                            targetInfo.getLeft() / 2,
                            targetInfo.getBottom() - targetInfo.getHeight() / 2
                    )
            );
            // arrow 2
            segments.add(
                    new Segment(
                            targetInfo.getLeft() / 2,
                            targetInfo.getBottom() - targetInfo.getHeight() / 2,
                            targetInfo.getLeft() / 2,
                            ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin
                    )
            );
            return segments;
        } else {
            return buildBelowBentArrow(shape, width);
        }
    }

    /**
     * Used for code 12 and always gives one vertical segment from below the shape down to the
     * view's top margin. Alignment 0 uses the bounds' middle x and the half width; other values
     * use the center point and the half height.
     */
    private List<Segment> buildRightArrow(int alignmentCode, int height, Shape shape) {
        layoutBelowTarget(height);
        List<Segment> segments = new ArrayList<>();// arrow 1
        if (alignmentCode == 0) {
            segments.add(
                    new Segment(
                            targetInfo.getRight() - targetInfo.getWidth() / 2,
                            targetInfo.getCenter().y + shape.getHalfWidth() + margin,
                            targetInfo.getRight() - targetInfo.getWidth() / 2,
                            ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin // arrow's end
                    )
            );
        } else {

            segments.add(
                    new Segment(
                            // line starts where target center is
                            targetInfo.getCenter().x,
                            targetInfo.getCenter().y + shape.getHalfHeight() + margin,
                            targetInfo.getCenter().x,
                            // down to the top of the view
                            ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin
                    )
            );
        }
        return segments;
    }

    /**
     * Used for code 23, with the view to the left. The arrow ends padding pixels right of the
     * view's right edge (leftMargin plus resolved width). Alignment 0 runs horizontally at
     * mid-height; other values drop by padding first and then run left.
     */
    private List<Segment> buildLeftArrow(int alignmentCode, int height, Shape shape) {
        layoutBesideTarget(height);
        List<Segment> segments = new ArrayList<>();// arrow 1
        if (alignmentCode == 0) {
            segments.add(new Segment(
                    targetInfo.getCenter().x - shape.getHalfWidth() - margin,
                    targetInfo.getBottom() - targetInfo.getHeight() / 2,
                    ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin + resolveWidth() + padding,
                    targetInfo.getBottom() - targetInfo.getHeight() / 2// arrow's end
            ));
        } else {
            segments.add(new Segment(
                    targetInfo.getCenter().x,
                    targetInfo.getCenter().y + shape.getHalfHeight() + margin,
                    targetInfo.getCenter().x,
                    targetInfo.getCenter().y + shape.getHalfHeight() + margin + padding
            ));
            segments.add(
                    new Segment(
                            targetInfo.getCenter().x,
                            targetInfo.getCenter().y + shape.getHalfHeight() + margin + padding,
                            ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin + resolveWidth() + padding,// end of the arrow at the left
                            targetInfo.getCenter().y + shape.getHalfHeight() + margin + padding
                    )
            );

        }
        return segments;
    }


    /**
     * The layout width if it is explicit, otherwise the last measured width; a negative value
     * means MATCH_PARENT or WRAP_CONTENT.
     */
    private int resolveWidth() {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).width < 0 ? view.getWidth() : ((FrameLayout.LayoutParams) view.getLayoutParams()).width;
    }


    /**
     * Centers the view in the band from the target's bottom to scrHeight and caps its height to
     * fit. For example, with scrHeight 2000, bottom 500, padding 48 and view height 400,
     * layoutHeight is 1452 and topMargin is 726 - 200 + 500 + 24 = 1050, so the view's middle sits
     * at 1250.
     */
    private void layoutBelowTarget(int scrHeight) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        int layoutHeight = (scrHeight - targetInfo.getBottom() - padding);
        // This only shrinks the view; a view that fits keeps its height setting.
        if (view.getHeight() > layoutHeight) {
            layoutParams.height = layoutHeight;
        }
        layoutParams.topMargin = layoutHeight / 2 - view.getHeight() / 2 + targetInfo.getBottom() + padding / 2; // placing layout in the middle of the space below the target
        view.setLayoutParams(layoutParams);
    }

    /**
     * The layout height if it is explicit, otherwise the last measured height, for the same reason
     * as resolveWidth.
     */
    private int resolveHeight() {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).height < 0 ? view.getHeight() : ((FrameLayout.LayoutParams) view.getLayoutParams()).height;
    }

    /**
     * Centers the view vertically and, horizontally, between padding and the target's left edge
     * minus padding. For example, with target left 600, padding 48 and view width 300, layoutWidth
     * is 504 and leftMargin is 252 + 48 - 150 = 150, so the view's middle sits at 300.
     */
    private void layoutBesideTarget(int screenHeight) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        int layoutHeight = (screenHeight - padding * 2);
        if (view.getHeight() > layoutHeight) {
            layoutParams.height = layoutHeight;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        int layoutWidth = targetInfo.getLeft() - padding * 2;
        if (view.getWidth() > layoutWidth) {
            layoutParams.width = layoutWidth;
        }
        // Uses the capped width if one was set above, so a shrunk view is still centered.
        layoutParams.leftMargin = layoutWidth / 2 + padding - (layoutParams.width < 0 ? view.getWidth() : layoutParams.width) / 2;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Centers the view in the band from padding to the target's top minus padding. For example,
     * with top 1200, padding 48 and view height 400, layoutHeight is 1104 and topMargin is 552 -
     * 200 + 48 = 400, so the view's middle sits at 600.
     */
    private void layoutAboveTarget() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        int layoutHeight = (targetInfo.getTop() - padding * 2);
        if (view.getHeight() > layoutHeight) {
            layoutParams.height = layoutHeight;
        }
        layoutParams.topMargin = layoutHeight / 2 - view.getHeight() / 2 + padding;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Centers the view between the target's right edge plus padding and the screen width minus
     * padding. For example, with width 1080, right 400, padding 48 and view width 300, layoutWidth
     * is 584 and leftMargin is 400 + 292 + 48 - 150 = 590, so the view's middle sits at 740.
     */
    private void layoutRightOfTarget(int width, int height) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        int layoutHeight = (height - padding * 2);
        if (view.getHeight() > layoutHeight) {
            layoutParams.height = layoutHeight;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        int layoutWidth = width - targetInfo.getRight() - padding * 2;
        if (view.getWidth() > layoutWidth) {
            layoutParams.width = layoutWidth;
        }
        layoutParams.leftMargin = targetInfo.getRight() + layoutWidth / 2 + padding - (layoutParams.width < 0 ? view.getWidth() : layoutParams.width) / 2;
        view.setLayoutParams(layoutParams);
    }
}
