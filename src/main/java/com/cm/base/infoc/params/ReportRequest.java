/*
 * Mutable holder for a report request: priority (-1 by default), name, url and a list of ids.
 */
package com.cm.base.infoc.params;

import java.util.List;

public final class ReportRequest {
    public int priority = -1;
    public String name;
    public String url;
    public List<String> ids;

    public ReportRequest() {
    }
}
