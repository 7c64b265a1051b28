/*
 * Holds one graph's lookup code, description, type and two string lists for its axes, filled
 * through setters; every field except the lookup code can also be read back.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * One dashboard graph built from the graph master rows.
 */
public class GraphModel {
    private String graphLookUpCode;
    private String graphDesc;
    private String graphType;
    /**
     * Neither axis list is created or checked here, so each stays null until set, and nothing ties
     * the two lists to the same length.
     */
    private ArrayList<String> xAxis;
    private ArrayList<String> yAxis;

    public void setGraphLookUpCode(String graphLookUpCode) {
        this.graphLookUpCode = graphLookUpCode;
    }

    public String getGraphDesc() {
        return graphDesc;
    }

    public void setGraphDesc(String graphDesc) {
        this.graphDesc = graphDesc;
    }

    public String getGraphType() {
        return graphType;
    }

    public void setGraphType(String graphType) {
        this.graphType = graphType;
    }

    public ArrayList<String> getxAxis() {
        return xAxis;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later edits to that list change
     * this graph too.
     */
    public void setxAxis(ArrayList<String> xAxis) {
        this.xAxis = xAxis;
    }

    public ArrayList<String> getyAxis() {
        return yAxis;
    }

    public void setyAxis(ArrayList<String> yAxis) {
        this.yAxis = yAxis;
    }
}
