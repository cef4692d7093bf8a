/*
 * Holds one row of a detection list: a title, a status code from DetectItemStatus, and a stored
 * Runnable that the list adapter sets and later runs to start this row's animation.
 */
package com.obraren.page.safedetect.data;

public class DetectItem {
    private Runnable animTask;
    private String title;
    private int status;

    public void setTitle(String title) {
        this.title = title;
    }

    public Runnable getAnimTask() {
        return animTask;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAnimTask(Runnable animTask) {
        this.animTask = animTask;
    }

    public int getStatus() {
        return status;
    }

    public DetectItem(){

    }

    public DetectItem(String title, int status){
        this.title = title;
        this.status = status;
    }

    /**
     * Status codes the adapter writes as a row spins (RUNNING) and finishes (DONE).
     */
    public interface  DetectItemStatus{
        int STATE_IDLE = 0;
        int STATE_RUNNING = 1;
        int STATE_DONE = 2;
        int STATE_FAILED = 3;
    }
}
