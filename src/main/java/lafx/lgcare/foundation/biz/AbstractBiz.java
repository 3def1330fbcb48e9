/*
 * An empty abstract class with no fields or methods for subclasses to inherit.
 */
package lafx.lgcare.foundation.biz;

public abstract class AbstractBiz {
	
}
