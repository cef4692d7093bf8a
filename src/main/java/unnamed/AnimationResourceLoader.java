/*
 * Builds a tree of Animator2 objects from an animation XML resource. loadAnimation opens the
 * resource parser, and parseAnimatorResource wraps that parser as an AttributeSet and starts
 * parseAnimatorNode. parseAnimatorNode walks elements recursively: "objectAnimator" goes through
 * loadObjectAnimator, "animator" through applyAnimatorAttrs, and "set" makes an AnimatorSetNode
 * and recurses with it as the parent. applyAnimatorAttrs fills timing, repeat, interpolator and
 * from/to values into a new or given ValueAnimator2. The parser is closed in a finally block, and
 * XML or IO errors are rethrown as Resources.NotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnimationResourceLoader {

    /**
     * Positions into TypedArrays; each must match where its attribute sits in the array it is used
     * with, so the zero-valued ones point at the first entry of different arrays (sAnimatorAttrs,
     * ANIMATOR_SET_ATTRS, PROPERTY_ANIMATOR_ATTRS).
     */
    private static final int ROOT_INDEX = 0;
    private static final int INTERPOLATOR_INDEX = 0;
    private static final int ORDERING_INDEX = 0;
    private static final int PROPERTY_NAME_INDEX = 0;
    private static final int DURATION_INDEX = 1;
    private static final int CHILD_INDEX = 0;
    private static final int START_OFFSET_INDEX = 2;
    private static final int REPEAT_COUNT_INDEX = 3;
    private static final int REPEAT_MODE_INDEX = 4;
    private static final int VALUE_FROM_INDEX = 5;
    private static final int VALUE_TO_INDEX = 6;
    private static final int VALUE_TYPE_INDEX = 7;

    /**
     * These are the XML attributes which we will query within the ValueAnimator resource file
     */
    private static final int[] sAnimatorAttrs = {
            android.R.attr.interpolator,
            android.R.attr.duration,
            android.R.attr.startOffset,
            android.R.attr.repeatCount,
            android.R.attr.repeatMode,
            android.R.attr.valueFrom,
            android.R.attr.valueTo,
            android.R.attr.valueType
    };


    /**
     * Single-attribute arrays, so their one value is always read at index 0.
     */
    private static final int[] ANIMATOR_SET_ATTRS = new int[]{android.R.attr.ordering};
    private static final int[] PROPERTY_ANIMATOR_ATTRS = new int[]{android.R.attr.propertyName};


    /**
     * Reads the shared animator attributes of the parser's current element into anim, or into a
     * new ValueAnimator2 when anim is null, and returns whichever was filled; loadObjectAnimator
     * relies on the passed-in case.
     */
    private static ValueAnimator2 applyAnimatorAttrs(Context context,
                                                     AttributeSet attrs,
                                                     ValueAnimator2 anim) throws Resources.NotFoundException {
        TypedArray a =
                context.obtainStyledAttributes(attrs, sAnimatorAttrs);

        // Absent duration and startOffset default to 0; the int is widened to long for the
        // setters.
        long duration = (long) a.getInt(DURATION_INDEX, 0)
                ;

        long startDelay = (long) a.getInt(START_OFFSET_INDEX, 0);

        // valueType 0 selects the float path; any other value selects ints, unless a color literal
        // overrides it below.
        int valueType = a.getInt(VALUE_TYPE_INDEX, 0);

        ValueAnimator2 ret;

        if (anim == null) {
            ret = new ValueAnimator2();
        } else {
            ret = anim;
        }

        boolean getFloats = (valueType == 0);

        // peekValue gives null for an absent attribute, so the has/type pairs record presence, and
        // the type is 0 when absent.
        TypedValue tvFrom = a.peekValue(VALUE_FROM_INDEX);
        boolean hasFrom = (tvFrom != null);
        int fromType = hasFrom ? tvFrom.type : 0;
        TypedValue tvTo = a.peekValue(VALUE_TO_INDEX);
        boolean hasTo = (tvTo != null);
        int toType = hasTo ? tvTo.type : 0;

        // If either end is a color literal, both ends are read as ints and ARGB interpolation is
        // used, whatever valueType says.
        if ((hasFrom && (fromType >= TypedValue.TYPE_FIRST_COLOR_INT) &&
                (fromType <= TypedValue.TYPE_LAST_COLOR_INT)) ||
                (hasTo && (toType >= TypedValue.TYPE_FIRST_COLOR_INT) &&
                        (toType <= TypedValue.TYPE_LAST_COLOR_INT))) {
            // special case for colors: ignore valueType and get ints
            ret.setEvaluator(new ArgbColorEvaluator());
            getFloats = false;
        }

        if (getFloats) {
            float valueFrom;
            float valueTo;
            // With only valueFrom present, a single value is set.
            if (hasFrom) {
                if (fromType == TypedValue.TYPE_DIMENSION) {
                    valueFrom = a.getDimension(VALUE_FROM_INDEX, 0f);
                } else {
                    valueFrom = a.getFloat(VALUE_FROM_INDEX, 0f);
                }
                if (hasTo) {
                    if (toType == TypedValue.TYPE_DIMENSION) {
                        valueTo = a.getDimension(VALUE_TO_INDEX, 0f);
                    } else {
                        valueTo = a.getFloat(VALUE_TO_INDEX, 0f);
                    }
                    ret.setFloatValues(valueFrom, valueTo);
                } else {
                    ret.setFloatValues(valueFrom);
                }
            } else {
                // This branch also runs when neither attribute exists: toType is 0, getFloat
                // returns its 0f default, and the animator gets setFloatValues(0f).
                if (toType == TypedValue.TYPE_DIMENSION) {
                    valueTo = a.getDimension(VALUE_TO_INDEX, 0f);
                } else {
                    valueTo = a.getFloat(VALUE_TO_INDEX, 0f);
                }
                ret.setFloatValues(valueTo);
            }
        } else {
            int valueFrom;
            int valueTo;
            if (hasFrom) {
                if (fromType == TypedValue.TYPE_DIMENSION) {
                    // Dimensions are truncated by the cast, e.g. 12.7px becomes 12.
                    valueFrom = (int) a.getDimension(VALUE_FROM_INDEX, 0f);
                } else if (fromType >= TypedValue.TYPE_FIRST_COLOR_INT &&
                        fromType <= TypedValue.TYPE_LAST_COLOR_INT) {
                    valueFrom = a.getColor(VALUE_FROM_INDEX, 0);
                } else {
                    valueFrom = a.getInt(VALUE_FROM_INDEX, 0);
                }

                if (hasTo) {
                    if (toType == TypedValue.TYPE_DIMENSION) {
                        valueTo = (int) a.getDimension(VALUE_TO_INDEX, 0f);
                    } else if (toType >= TypedValue.TYPE_FIRST_COLOR_INT &&
                            toType <= TypedValue.TYPE_LAST_COLOR_INT) {
                        valueTo = a.getColor(VALUE_TO_INDEX, 0);
                    } else {
                        valueTo = a.getInt(VALUE_TO_INDEX, 0);
                    }
                    ret.setIntValues(valueFrom, valueTo);
                } else {
                    ret.setIntValues(valueFrom);
                }
            } else if (hasTo) {
                if (toType == TypedValue.TYPE_DIMENSION) {
                    valueTo = (int) a.getDimension(VALUE_TO_INDEX, 0f);
                } else if (toType >= TypedValue.TYPE_FIRST_COLOR_INT &&
                        toType <= TypedValue.TYPE_LAST_COLOR_INT) {
                    valueTo = a.getColor(VALUE_TO_INDEX, 0);
                } else {
                    valueTo = a.getInt(VALUE_TO_INDEX, 0);
                }
                ret.setIntValues(valueTo);
            }
        }

        ret.setDuration(duration);
        ret.setStartDelay(startDelay);

        // Repeat settings are applied only when present, so a passed-in animator keeps its own
        // values otherwise.
        if (a.hasValue(REPEAT_COUNT_INDEX)) {
            ret.setRepeatCount(a.getInt(REPEAT_COUNT_INDEX, 0));
        }
        if (a.hasValue(REPEAT_MODE_INDEX)) {
            ret.setRepeatMode(a.getInt(REPEAT_MODE_INDEX,
                    1));
        }


        // A resource id of 0 means no interpolator attribute.
        int resID = a.getResourceId(INTERPOLATOR_INDEX, 0);
        if (resID > 0) {
            Interpolator interpolator = AnimationUtils.loadInterpolator(context, resID);
            ret.setInterpolator(interpolator);
        }

        // Recycled only after every read, since the TypedArray must not be used afterwards.
        a.recycle();
        return ret;
    }


    /**
     * Consumes parser events up to the end tag of the element at the starting depth, building an
     * animator for each child start tag. A nested set recurses, and the recursion consumes that
     * set's children. When parent is given, the children are handed to it in document order.
     * Returns the last animator built at this level, which for the root call is the root element.
     */
    private static Animator2 parseAnimatorNode(Context context,
                                               XmlPullParser parser,
                                               AttributeSet attrs,
                                               AnimatorSetNode parent,
                                               int sequenceOrdering) throws XmlPullParserException, IOException {

        // Depth of the element whose children are being read; the loop ends at its matching
        // END_TAG or at document end.
        int depth = parser.getDepth();
        Animator2 anim = null;
        ArrayList<Animator2> childAnims = null;

        int type;
        // Read until the end tag of the current element or the end of the document.
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {

            if (type == XmlPullParser.START_TAG) {
                String name = parser.getName();

                if (name.equals("objectAnimator")) {
                    // attrs is backed by the parser, so it describes whichever element the parser
                    // is on; attributes must be read here, before the parser advances.
                    anim = loadObjectAnimator(context, attrs);
                } else if (name.equals("animator")) {
                    anim = applyAnimatorAttrs(context, attrs, null);
                } else if (name.equals("set")) {
                    anim = new AnimatorSetNode();
                    // The set's ordering is read before recursing, because the recursion moves the
                    // parser past this element.
                    TypedArray a =
                            context.obtainStyledAttributes(attrs, ANIMATOR_SET_ATTRS);
                    TypedValue orderingValue = new TypedValue();
                    a.getValue(ORDERING_INDEX, orderingValue);
                    // A decimal-int ordering uses its data; anything else, including an absent
                    // attribute (TYPE_NULL), falls back to 0, i.e. play together.
                    int ordering = (orderingValue.type == TypedValue.TYPE_INT_DEC) ?
                            orderingValue.data : ORDERING_INDEX;
                    parseAnimatorNode(context, parser, attrs, (AnimatorSetNode) anim, ordering);
                    a.recycle();
                } else {
                    // This RuntimeException is not among the exceptions loadAnimation converts, so
                    // it reaches the caller as is.
                    throw new RuntimeException("Unknown animator name: " + parser.getName());
                }

                // Siblings are collected only under a parent; at root level each new element just
                // replaces anim.
                if (parent != null) {
                    if (childAnims == null) {
                        childAnims = new ArrayList<Animator2>();
                    }
                    childAnims.add(anim);
                }
            }
        }
        if (parent != null && childAnims != null) {
            Animator2[] animsArray = new Animator2[childAnims.size()];
            int index = 0;
            for (Animator2 a : childAnims) {
                animsArray[index++] = a;
            }
            // Ordering 0 plays the children together; any other value, e.g. 1 for the framework's
            // "sequentially", plays them one after another.
            if (sequenceOrdering == CHILD_INDEX) {
                parent.playTogether(animsArray);
            } else {
                parent.playSequentially(animsArray);
            }
        }
        return anim;
    }


    private static Animator2 parseAnimatorResource(Context context,
                                                   XmlPullParser parser) throws XmlPullParserException, IOException {
        // Root call: no parent, so the ordering argument has no effect.
        return parseAnimatorNode(context, parser, Xml.asAttributeSet(parser), null, 0);
    }

    /**
     * Applies the shared animator attributes, then the target property name, which is null when
     * the attribute is absent.
     */
    private static ObjectAnimatorConfig loadObjectAnimator(Context context,
                                                           AttributeSet attrs) throws Resources.NotFoundException {
        ObjectAnimatorConfig anim = new ObjectAnimatorConfig();
        applyAnimatorAttrs(context, attrs, anim);
        TypedArray a =
                context.obtainStyledAttributes(attrs, PROPERTY_ANIMATOR_ATTRS);
        String propertyName = a.getString(PROPERTY_NAME_INDEX);
        anim.setPropertyName(propertyName);
        a.recycle();
        return anim;
    }

    /**
     * Public entry point; the returned tree is whatever the root XML element produced.
     */
    public static Animator2 loadAnimation(Context context, int id) throws Resources.NotFoundException {
        XmlResourceParser parser = null;
        try {
            // If getAnimation itself throws, parser stays null and the finally block skips close.
            parser = context.getResources().getAnimation(id);
            return parseAnimatorResource(context, parser);
        } catch (XmlPullParserException ex) {
            Resources.NotFoundException rnf =
                    new Resources.NotFoundException("Can't load animation resource ID #0x" +
                            Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } catch (IOException ex) {
            Resources.NotFoundException rnf =
                    new Resources.NotFoundException("Can't load animation resource ID #0x" +
                            Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } finally {
            if (parser != null) parser.close();
        }
    }
}
