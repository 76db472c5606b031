// Stand-in for Minecraft 1.21.1's MatrixStack (class_4587): 2D scale and translation, enough to place GUI draws on screen.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
	private final Deque<double[]> stack = new ArrayDeque<>();

	public class_4587() {
		stack.push(new double[]{1, 1, 0, 0});
	}

	public void method_22903() {
		stack.push(stack.peek().clone());
	}

	public void method_22909() {
		stack.pop();
	}

	public void method_22905(float x, float y, float z) {
		stack.peek()[0] *= x;
		stack.peek()[1] *= y;
	}

	public void method_46416(float x, float y, float z) {
		method_22904(x, y, z);
	}

	public void method_22904(double x, double y, double z) {
		double[] m = stack.peek();
		m[2] += m[0] * x;
		m[3] += m[1] * y;
	}

	/** The point x, y on screen, then the scale. */
	public double[] transform(double x, double y) {
		double[] m = stack.peek();
		return new double[]{m[2] + m[0] * x, m[3] + m[1] * y, m[0]};
	}
}
