/*
 * Pairs a tutorial's text with an optional TargetLocation; a null location marks a step without a
 * target, and equality and hashing both accept it.
 */
package app.clockwidget;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialStep {
	public final TargetLocation targetLocation;
	public final String text;
	
	public TutorialStep(TargetLocation targetLocation, String text) {
		Intrinsics.checkParameterIsNotNull(text, "text");
		this.targetLocation = targetLocation;
		this.text = text;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TutorialStep)) return false;
		TutorialStep other = (TutorialStep) o;
		if (!Intrinsics.areEqual(this.targetLocation, other.targetLocation)) return false;
		if (!Intrinsics.areEqual(this.text, other.text)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		TargetLocation targetLocation = this.targetLocation;
		// A missing location counts as 0, so the hash reduces to text.hashCode(); otherwise it is
		// the location's hash times 31 plus the text's.
		int result = (targetLocation != null ? targetLocation.hashCode() : 0) * 31;
		result += text.hashCode();
		return result;
	}
	
	@Override
	public String toString() {
		return "TargetTut(targetLocation=" + this.targetLocation + ", text=" + this.text + ")";
	}
}
