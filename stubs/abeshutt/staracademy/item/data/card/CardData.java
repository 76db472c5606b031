// Stand-in for Star Academy's CardData: a card, attached by its name to an attribute.
package abeshutt.staracademy.item.data.card;

import abeshutt.staracademy.attribute.Attribute;

public record CardData(String name) {
	public void attach(Attribute attribute) {
		attribute.attached.add(name);
	}
}
