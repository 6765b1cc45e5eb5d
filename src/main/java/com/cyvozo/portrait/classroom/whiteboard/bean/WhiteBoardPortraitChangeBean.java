/*
 * Turns an incoming whiteboard message into a WhiteBoardToolChangeBean that describes an edit to
 * shapes already drawn. create switches on the event string. For editRegular, it switches again on
 * which sub-message is set and copies move offsets, scale factors, a point id or text, tagging the
 * result with type 1, 2 or 3. A plain move leaves type as the new bean sets it. For editDelete, it
 * copies the ids to delete. Any other event returns a fresh bean with none of these fields filled.
 */
package com.cyvozo.portrait.classroom.whiteboard.bean;

import com.cyvozo.portrait.classroom.wb.pb.WhiteBoardMessagesPb;
import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;

import java.util.List;

public class WhiteBoardPortraitChangeBean extends WhiteBoardToolChangeBean{
    public BaseSocketEventFactory create(WhiteBoardMessagesPb.WhiteBoardMessage data) {
        WhiteBoardToolChangeBean whiteBoardToolChangeBean=new WhiteBoardPortraitChangeBean();

        // The cases are literal strings equal to ActionShape.EDIT_REGULAR and EDIT_DELETE. An
        // event matching neither skips the switch entirely and returns the bean unchanged.
        switch (data.getEvent()){
            case "editRegular":
                //属性改变
                WhiteBoardMessagesPb.EditRegularMessage editRegularMessage=data.getEditRegular();
                // The oneof case tells which edit sub-message was sent. An unset oneof or any
                // other case reaches default, which leaves the bean untouched.
                WhiteBoardMessagesPb.EditRegularMessage.EditRegularEventMessageCase instance= editRegularMessage.getEditRegularEventMessageCase();
                switch (instance){
                    case MOVEMESSAGE:
                        //移动
                        WhiteBoardMessagesPb.CoordinateIndexMessage indexMessage=editRegularMessage.getMoveMessage().getIndex();
                        // A plain move sets only moveX and moveY and does not assign type.
                        whiteBoardToolChangeBean.moveX=indexMessage.getPointX();
                        whiteBoardToolChangeBean.moveY=indexMessage.getPointY();
                        break;
                    case MOVEANDSHRINKMESSAGE:
                        //缩放
                        WhiteBoardMessagesPb.EditRegularMoveAndShrinkMessage moveAndShrinkMessage=editRegularMessage.getMoveAndShrinkMessage();
                        whiteBoardToolChangeBean.scaleX=moveAndShrinkMessage.getXScaling();
                        whiteBoardToolChangeBean.scaleY=moveAndShrinkMessage.getYScaling();
                        WhiteBoardMessagesPb.CoordinateIndexMessage indexMessage1=moveAndShrinkMessage.getIndex();
                        whiteBoardToolChangeBean.moveX=indexMessage1.getPointX();
                        whiteBoardToolChangeBean.moveY=indexMessage1.getPointY();
                        // Type 1 tells the consumer that scaleX and scaleY apply together with the
                        // move point.
                        whiteBoardToolChangeBean.type = 1;
                        break;
                    case POINTMOVEMESSAGE:
                        WhiteBoardMessagesPb.EditRegularPointMoveMessage pointMoveMessage=editRegularMessage.getPointMoveMessage();
                        // The point id selects which vertex of the shape goes to moveX and moveY;
                        // type 2 marks this kind of change.
                        whiteBoardToolChangeBean.changeIndex = pointMoveMessage.getPointId();
                        WhiteBoardMessagesPb.CoordinateIndexMessage indexMessage2=pointMoveMessage.getIndex();
                        whiteBoardToolChangeBean.moveX = indexMessage2.getPointX();
                        whiteBoardToolChangeBean.moveY = indexMessage2.getPointY();
                        whiteBoardToolChangeBean.type = 2;
                        break;
                    case TESTMESSAGE:
                        WhiteBoardMessagesPb.EditRegularTestMessage testMessage = editRegularMessage.getTestMessage();
                        WhiteBoardMessagesPb.CoordinateIndexMessage indexMessage4=testMessage.getIndex();
                        whiteBoardToolChangeBean.moveX=indexMessage4.getPointX();
                        whiteBoardToolChangeBean.moveY=indexMessage4.getPointY();
                        whiteBoardToolChangeBean.text=testMessage.getText();
                        // Type 3 means new text is placed at moveX and moveY.
                        whiteBoardToolChangeBean.type = 3;
                        break;
                    default:
                        break;
                }
                break;
            case "editDelete":
                //删除操作
                WhiteBoardMessagesPb.EditDeleteMessage message2=data.getEditDelete();
                List<String> ids=message2.getIdsList();
                // Copies the repeated ids into an array of the same length, keeping their order.
                // An empty id list gives a zero-length array rather than null.
                whiteBoardToolChangeBean.deleteIds=new String[ids.size()];
                for (int i=0;i<ids.size();i++){
                    whiteBoardToolChangeBean.deleteIds[i]=ids.get(i);
                }
                break;
        }

        return whiteBoardToolChangeBean;
    }
}
