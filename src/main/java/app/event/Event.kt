/*
 * Wraps a value so it can be taken out only once. Equality and hash cover both the content and
 * whether it has been consumed, so the same value before and after consumption compares unequal.
 */
package app.event

/**
 * 一度だけ取り出せる値を保持する。
 */
class Event<T>(
	private val content: T
) {
	private var consumed = false
	
	/**
	 * Returns the content on the first call and null on every later call, even when the content
	 * itself is null.
	 */
	fun consume(): T? {
		return when {
			consumed -> null
			else -> {
				consumed = true
				content
			}
		}
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != javaClass) return false
		
		other as Event<*>
		
		if (content != other.content) return false
		if (consumed != other.consumed) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = content?.hashCode() ?: 0
		result = 31 * result + consumed.hashCode()
		return result
	}
	
	override fun toString(): String {
		return "Event(content=$content, consumed=$consumed)"
	}
}
