/*
 * Turns an integer whiteboard tool code into either a drawable shape or a filled-in outgoing
 * event, and holds no state. getShapeType picks the IShape class that draws locally. getWhiteBoard
 * writes the action name, option bean and next action id into an event bean the caller supplies.
 * Both switches use the same numbering, so codes 3, 4, 5, 6, 9 and 10 map to related shapes and
 * events in each.
 */
package com.zenvevio.lib.whiteboard.brush;

import androidx.annotation.NonNull;

import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.analyes.whiteboard.bean.BrushOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EllipseOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.LineSegment;
import com.zenvevio.lib.analyes.whiteboard.bean.RectangleOptionsBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;

/**
 * 获取形状对象
 */
public class ShapeFactory {

    /**
     * Maps a tool type code to a fresh shape. Codes 8 and 9 both give RectanglesSincere, 14 and 15
     * both give Triangle, and 12 or any unknown code falls back to Brush. Only Eraser is built
     * with model type 2; every other shape uses 1.
     */
    public static IShape getShapeType(@NonNull IWhiteBoardView whiteBoardView, @NonNull int shapeType) {
        // Each call builds a new instance, so no shape is shared between calls; code 0 and
        // negative codes also reach the default Brush.
        switch (shapeType) {
            case 1:
                return new Brush(whiteBoardView, ModelType.MODEL_NORMAL);
            case 2:
                return new Line(whiteBoardView, ModelType.MODEL_NORMAL);
            case 3:
                return new Circle(whiteBoardView, ModelType.MODEL_NORMAL);
            case 4:
                return new Square(whiteBoardView, ModelType.MODEL_NORMAL);
            case 5:
                return new Rectangle(whiteBoardView, ModelType.MODEL_NORMAL);
            case 6:
                return new Oval(whiteBoardView, ModelType.MODEL_NORMAL);
            case 7:
                return new Eraser(whiteBoardView, ModelType.MODEL_ERASE);
            case 8:
                return new RectanglesSincere(whiteBoardView, ModelType.MODEL_NORMAL);
            case 9:
                return new RectanglesSincere(whiteBoardView, ModelType.MODEL_NORMAL);
            case 10:
                return new OvalSincere(whiteBoardView, ModelType.MODEL_NORMAL);
            case 11:
                return new Text(whiteBoardView, ModelType.MODEL_NORMAL);
            case 13:
                return new LineArrow(whiteBoardView, ModelType.MODEL_NORMAL);
            case 14:
                return new Triangle(whiteBoardView, ModelType.MODEL_NORMAL);
            case 15:
                return new Triangle(whiteBoardView, ModelType.MODEL_NORMAL);
            default:
                return new Brush(whiteBoardView, ModelType.MODEL_NORMAL);
        }
    }


    /**
     * Fills the given bean in place and returns that same object. Every branch stores a width of
     * (int)(penWidth / penScale), truncated toward zero: penWidth 5 and penScale 2 give 2. A
     * penScale of 0 makes the float division infinite, which the int cast turns into
     * Integer.MAX_VALUE, or 0 when penWidth is also 0. The action id is always currChatId + 1.
     */
    public static WhiteBoardEventBean getWhiteBoard(WhiteBoardEventBean whiteBoardEventBean,
                                                    int toolsType,
                                                    float penWidth,
                                                    float penScale,
                                                    String currColor,
                                                    double currChatId) {
        switch (toolsType) {
            // Codes without their own case, such as 7, 8, 11, 13, 14 and 15, send the same brush
            // event as case 1. Writing default first does not change matching, because Java still
            // selects an exact case when one exists.
            default:
                BrushOptionsBean brushOptionsBean = new BrushOptionsBean();
                brushOptionsBean.setBrushRadius((int) (penWidth / penScale));
                brushOptionsBean.setBrushColor(currColor);
                whiteBoardEventBean.setActionOptions(brushOptionsBean);
                whiteBoardEventBean.setActionName("brush");
                whiteBoardEventBean.setActionId(currChatId + 1);
                break;
            case 1:
                BrushOptionsBean optionsBean = new BrushOptionsBean();
                optionsBean.setBrushRadius((int) (penWidth / penScale));
                optionsBean.setBrushColor(currColor);
                whiteBoardEventBean.setActionOptions(optionsBean);
                whiteBoardEventBean.setActionName("brush");
                whiteBoardEventBean.setActionId(currChatId + 1);
                break;
            case 2:
                LineSegment line = new LineSegment();
                // The scaled width is stored through setId on the line options.
                line.setId((int) (penWidth / penScale));
                line.setColor(currColor);

                whiteBoardEventBean.setActionOptions(line);
                whiteBoardEventBean.setActionName("line");
                whiteBoardEventBean.setActionId(currChatId + 1);
                break;
            case 3:
                // Codes 3, 6 and 10 all send "ellipse" and differ only in the second and third
                // flags: 3 gives (0, 1), 6 gives (0, 0) and 10 gives (1, 0). In getShapeType these
                // codes map to Circle, Oval and OvalSincere.
                EllipseOptionsBean ellipseOptionsBean = new EllipseOptionsBean();
                ellipseOptionsBean.setFirst((int) (penWidth / penScale));
                // The ellipse bean takes its colour through setThree, while the rectangle bean
                // uses setColor.
                ellipseOptionsBean.setThree(currColor);
                ellipseOptionsBean.setSecond(0);
                ellipseOptionsBean.setThird(1);
                whiteBoardEventBean.setActionOptions(ellipseOptionsBean);
                whiteBoardEventBean.setActionName("ellipse");
                whiteBoardEventBean.setActionId(currChatId + 1);
                break;
            case 4:
                // Codes 4, 5 and 9 all send "rectangle" with flags 4 = (0, 1), 5 = (0, 0) and 9 =
                // (1, 0). In getShapeType these codes map to Square, Rectangle and
                // RectanglesSincere.
                RectangleOptionsBean rectangleOptionsBean3 = new RectangleOptionsBean();
                rectangleOptionsBean3.setFirst((int) (penWidth / penScale));
                rectangleOptionsBean3.setColor(currColor);
                rectangleOptionsBean3.setSecond(0);
                rectangleOptionsBean3.setThird(1);
                whiteBoardEventBean.setActionOptions(rectangleOptionsBean3);
                whiteBoardEventBean.setActionName("rectangle");
                whiteBoardEventBean.setActionId(currChatId + 1);
                break;
            case 5:
                RectangleOptionsBean rectangleOptionsBean = new RectangleOptionsBean();
                rectangleOptionsBean.setFirst((int) (penWidth / penScale));
                rectangleOptionsBean.setColor(currColor);
                rectangleOptionsBean.setSecond(0);
                rectangleOptionsBean.setThird(0);
                whiteBoardEventBean.setActionOptions(rectangleOptionsBean);
                whiteBoardEventBean.setActionName("rectangle");
                whiteBoardEventBean.setActionId(currChatId + 1);
                break;
            case 6:
                EllipseOptionsBean ellipseOptionsBean1 = new EllipseOptionsBean();
                ellipseOptionsBean1.setFirst((int) (penWidth / penScale));
                ellipseOptionsBean1.setThree(currColor);
                ellipseOptionsBean1.setSecond(0);
                ellipseOptionsBean1.setThird(0);
                whiteBoardEventBean.setActionOptions(ellipseOptionsBean1);
                whiteBoardEventBean.setActionName("ellipse");
                whiteBoardEventBean.setActionId(currChatId + 1);
                break;
            case 9:
                RectangleOptionsBean rectangleOptionsBean1 = new RectangleOptionsBean();
                rectangleOptionsBean1.setFirst((int) (penWidth / penScale));
                rectangleOptionsBean1.setColor(currColor);
                rectangleOptionsBean1.setSecond(1);
                rectangleOptionsBean1.setThird(0);
                whiteBoardEventBean.setActionOptions(rectangleOptionsBean1);
                whiteBoardEventBean.setActionName("rectangle");
                whiteBoardEventBean.setActionId(currChatId + 1);
                break;
            case 10:
                EllipseOptionsBean ellipseOptionsBean2 = new EllipseOptionsBean();
                ellipseOptionsBean2.setFirst((int) (penWidth / penScale));
                ellipseOptionsBean2.setThree(currColor);
                ellipseOptionsBean2.setSecond(1);
                ellipseOptionsBean2.setThird(0);
                whiteBoardEventBean.setActionOptions(ellipseOptionsBean2);
                whiteBoardEventBean.setActionName("ellipse");
                whiteBoardEventBean.setActionId(currChatId + 1);
                break;
        }
        return whiteBoardEventBean;
    }
}
