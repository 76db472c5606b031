// Stand-in for Star Academy's Attribute: the cards attached to it.
package abeshutt.staracademy.attribute;

import java.util.ArrayList;
import java.util.List;

public class Attribute {
	public final List<String> attached = new ArrayList<>();
}
