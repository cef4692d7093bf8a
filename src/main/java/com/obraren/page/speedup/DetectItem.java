/*
 * Holds one checklist row: a title and description for display, the Runnable that plays that row's
 * animation, and a status code from DetectStatus.
 */
package com.obraren.page.speedup;

public class DetectItem {
    private String title;
    private String description;
    public boolean enabled;
    private Runnable task;
    private int status;

    /**
     * Codes stored in status. The repository creates rows as idle, and the adapter sets running on
     * animation start and done on animation end.
     */
    public interface DetectStatus {
        int STATUS_IDLE = 0;
        int STATUS_RUNNING = 1;
        int STATUS_DONE = 2;
        int STATUS_FAILED = 3;
    }

    public DetectItem() {
    }

    public String getTitle() {
        return title;
    }

    public Runnable getTask() {
        return task;
    }

    public String getDescription() {
        return description;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DetectItem(String title, String description, int status) {
        this.title = title;
        this.description = description;
        this.status = status;
    }
}
