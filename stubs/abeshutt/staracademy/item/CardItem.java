// Stand-in for Star Academy's CardItem: the academy:card item, whose card data is the stack's custom name.
package abeshutt.staracademy.item;

import abeshutt.staracademy.item.data.card.CardData;

import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public class CardItem extends class_1792 {
	public CardItem() {
		super(new class_1792.class_1793());
	}

	public static void register() {
		class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("academy", "card"), new CardItem());
	}

	public static Optional<CardData> get(class_1799 stack) {
		class_2561 name = stack.method_57824(class_9334.field_49631);
		return stack.method_7909() instanceof CardItem && name != null ? Optional.of(new CardData(name.getString())) : Optional.empty();
	}
}
