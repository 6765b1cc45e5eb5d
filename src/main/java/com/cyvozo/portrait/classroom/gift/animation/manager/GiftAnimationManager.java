/*
 * Queues gift animations and plays one at a time. Each new modal becomes an AnimationAction pushed
 * on the received or send stack; executeNext, when nothing is playing, pops a received action
 * first, else a send action, marks it playing, starts it and arms a 10-second guard. finish,
 * called by the action's exit animation, hides the view, clears the playing entry and starts the
 * next one; the guard does the same when no finish arrives.
 */
package com.cyvozo.portrait.classroom.gift.animation.manager;

import android.os.Handler;
import android.view.View;

import com.cyvozo.portrait.classroom.gift.animation.AnimationModal;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * 礼物动画管理
 */
public class GiftAnimationManager {

    /**
     * push and pop both work at the head, so each queue is last-in first-out: the newest gift of a
     * kind plays first.
     */
    private Deque<AnimationAction> sendList = new ArrayDeque<>();

    private  Deque<AnimationAction> receivedList = new ArrayDeque<>();

    /**
     * Holds at most one action, since executeNext only starts something when it is empty.
     */
    private Deque<AnimationAction> playingList = new ArrayDeque<>();

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the manager.
     */
    private Handler handler = new Handler();

    public void addGiftAnimation(AnimationModal modal){
        if(modal == null){
            return;
        }
        synchronized (this) {
            AnimationAction animationAction = new AnimationAction(modal, GiftAnimationManager.this);
            if (modal.getType() == AnimationModal.TYPE_RECEIVED) {
                receivedList.push(animationAction);
            } else {
                sendList.push(animationAction);
            }
        }
        executeNext();
    }

    public synchronized void executeNext(){
        if(playingList.isEmpty()){
            // Drops the guard left by the previous action so only the current one's timeout stays
            // pending.
            handler.removeCallbacksAndMessages(null);
            AnimationAction animationAction = null;
            if(!receivedList.isEmpty()){
                animationAction = receivedList.pop();
            }

            if(animationAction == null){
                if(!sendList.isEmpty()) {
                    animationAction = sendList.pop();
                }
            }

            if(animationAction != null){
                //防止动画卡死造成没办法执行的问题，做个保护 强制结束
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //还在播放列表中，强制结束
                        removePlaying();
                        executeNext();
                    }
                },10 * 1000);
                // Marked playing before run, so a finish reported during run finds and removes it.
                playingList.push(animationAction);
                animationAction.run();
            }
        }
    }

    /**
     * Cancelling may call back into finish on the same thread; the monitor is reentrant so that
     * call does not block.
     */
    private synchronized void removePlaying(){
        for(AnimationAction animationAction : playingList){
            animationAction.cancel();
            playingList.remove(animationAction);
        }
    }

    public void finish(AnimationAction animationAction){
        synchronized (this) {
            if (animationAction != null
                    && animationAction.getAnimationModal() != null
                    && animationAction.getAnimationModal().getAnimationView() != null) {
                animationAction.getAnimationModal().getAnimationView().setVisibility(View.GONE);
            }
            //设置结束状态
            playingList.remove(animationAction);
        }
        // Outside the block; executeNext takes the same lock itself.
        executeNext();
    }

    /**
     * Leaves the handler's pending timeout in place. destroy clears it first. The queues are
     * emptied before the playing action is cancelled, because its cancel reports finish and
     * executeNext would otherwise start the next queued gift.
     */
    public synchronized void cancelAll(){
        cancelFromList(sendList);
        cancelFromList(receivedList);
        cancelFromList(playingList);
    }

    private void cancelFromList(Deque<AnimationAction> list){
        if(list != null && list.size() > 0) {
            Iterator<AnimationAction> iterator = list.iterator();
            while (iterator.hasNext()) {
                AnimationAction animationAction = iterator.next();
                animationAction.cancel();
                if(animationAction.getAnimationModal() != null
                        && animationAction.getAnimationModal().getAnimationView() != null) {
                    animationAction.getAnimationModal().getAnimationView().setVisibility(View.GONE);
                }
                list.remove(animationAction);
            }
        }
    }

    public void destroy(){
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        cancelAll();
    }

}
