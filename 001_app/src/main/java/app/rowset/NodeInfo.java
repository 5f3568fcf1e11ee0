/*
 * Plain holder of a name, a ResultTable target, some text and a start/end index pair. setRange
 * sets both indexes together and checks neither their order nor their range; both start at 0.
 */
package app.rowset;

public class NodeInfo {

	String name;
	ResultTable target;
	String text;
	int startIndex;
	int endIndex;

    public String getName() { return name; }
	public void setName(String aValue) { name = aValue; }

    public ResultTable getTarget() { return target; }
	public void setTarget(ResultTable aValue) { target = aValue; }

    public String getText() { return text; }
	public void setText(String aValue) { text = aValue; }
	
	public int getStartIndex() { return startIndex; }
	public int getEndIndex() { return endIndex; }

	public void setRange(int start, int end) {
		startIndex = start;
		endIndex = end;
	}

    public NodeInfo() {
    }

    public NodeInfo(String theName) {
		name = theName;
    }

}
