/*
 * Builds text tool options from the text-edit part of a whiteboard message. It copies the size
 * into first, along with the colour and text, and passes the first coordinate to the inherited
 * startPoint.
 */
package com.cyvozo.portrait.classroom.whiteboard.bean;

import com.cyvozo.portrait.classroom.wb.pb.WhiteBoardMessagesPb;
import com.cyvozo.portrait.classroom.whiteboard.BaseSocketPortraitEventFactory;

public class TextToolOptionsBean extends BaseSocketPortraitEventFactory {

    public int first;
    public String text;
    public String color;

    @Override
    public BaseSocketPortraitEventFactory create(WhiteBoardMessagesPb.WhiteBoardMessage data) {
        WhiteBoardMessagesPb.TextEditMessage message=data.getTextEdit();
        TextToolOptionsBean textToolOptionsBean=new TextToolOptionsBean();
        textToolOptionsBean.first=message.getSize();
        textToolOptionsBean.color=message.getColor();
        textToolOptionsBean.text=message.getText();

        // Only the first coordinate is read. The generated list accessor throws if the message
        // carries no coordinates.
        WhiteBoardMessagesPb.CoordinateIndexMessage coordinateIndexMessage=message.getIndex(0);

        textToolOptionsBean.startPoint(coordinateIndexMessage.getPointX(),coordinateIndexMessage.getPointY());
        return textToolOptionsBean;
    }


}
