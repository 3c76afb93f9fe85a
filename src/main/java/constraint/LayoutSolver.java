/*
 * Builds a graph of widget runs for one constraint container, groups it into connected components
 * and measures the children that can be sized without a full solve. prepareGraph rebuilds
 * solverNodes from the container's children, applies every child run, then fills
 * connectedComponents by flood-filling from the container's horizontal and vertical runs through
 * collectDependencies and collectChain. measureWidgets and resolveDirectSizes both size children
 * through measureWidget, which reuses the single measurementRequest and relies on metricsDelegate
 * having been set, because the constructor leaves it null. A widget's measured flag, once set,
 * makes resolveDirectSizes skip it. computeMaxPosition reads the components to find the largest
 * extent they need along one axis.
 */
package constraint;

import androidx.activity.h_2;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;

import widgets.ConstraintWidget;
import widgets.ConstraintWidgetContainer;
import widgets.Guideline;
import widgets.HelperWidget;

public final class LayoutSolver {

	/**
	 * Starts true and is cleared only at the end of prepareGraph.
	 */
	public boolean isGraphDirty = true;
	public boolean hasChanged = true;
	/**
	 * Rebuilt by prepareGraph: the container's two runs first, then each child's own runs,
	 * guideline and helper references, and finally the chain runs.
	 */
	public final ArrayList<WidgetRun> solverNodes = new ArrayList<>();
	/**
	 * One request object is reused by every measureWidget call, so its outputs are only valid
	 * until the next call.
	 */
	public final Measure measurementRequest;
	public final ConstraintWidgetContainer targetContainer;
	/**
	 * The constructor makes this the same object as targetContainer.
	 */
	public final ConstraintWidgetContainer solverRoot;
	/**
	 * Filled by prepareGraph and read by computeMaxPosition; each entry is one group of runs
	 * reachable from each other.
	 */
	public final ArrayList<RunGroup> connectedComponents;
	/**
	 * Null after construction; measureWidget calls it unconditionally, so it must be assigned
	 * before any measuring.
	 */
	public Measurer metricsDelegate;

	public LayoutSolver(@NonNull final ConstraintWidgetContainer container) {
		final ArrayList<ConstraintWidget> optimizedWidgets = new ArrayList<>();
		metricsDelegate = null;
		measurementRequest = new Measure();
		connectedComponents = new ArrayList<>();
		this.targetContainer = container;
		solverRoot = targetContainer;
	}

	/**
	 * Depth-first flood fill that puts every run reachable from anchor into one RunGroup,
	 * following both the edges a node points to (dependencies) and the edges pointing at it
	 * (targets). With a null sourceGroup the first run reached starts a new group that is appended
	 * to componentList; every recursive call passes that group on, so the whole reachable set
	 * lands in it.
	 */
	public final void collectChain(
			final DependencyNode anchor,
			final int orientation,
			final int anchorType,
			final ArrayList<RunGroup> componentList,
			final RunGroup sourceGroup) {

		final WidgetRun node = anchor.run;

		// The grouped-run check means each run joins at most one group and stops the recursion on
		// cycles; skipping the container's runs keeps widgets from being joined into one component
		// just because both attach to the container.
		if(node.runGroup != null || node == targetContainer.horizontalRun || node == targetContainer.verticalRun) {
			return;
		}

		final RunGroup currentGroup;
		if(sourceGroup == null) {
			currentGroup = new RunGroup(node);
			componentList.add(currentGroup);
		} else {
			currentGroup = sourceGroup;
		}

		// The run is tagged before recursing, so any path that leads back here returns at the
		// check above.
		node.runGroup = currentGroup;
		currentGroup.runs.add(node);

		final DependencyNode anchorA = node.start;
		final ArrayList<Dependency> targetsA = anchorA.dependencies;

		for(final Dependency it : targetsA) {
			if(it instanceof DependencyNode) {
				collectChain((DependencyNode)it, orientation, 0, componentList, currentGroup);
			}
		}

		final DependencyNode anchorB = node.end;
		final ArrayList<Dependency> targetsB = anchorB.dependencies;

		for(final Dependency it : targetsB) {
			if(it instanceof DependencyNode) {
				collectChain((DependencyNode)it, orientation, 1, componentList, currentGroup);
			}
		}

		// The baseline anchor is followed only for vertical orientation and only on vertical runs.
		if(orientation == 1 && node instanceof VerticalWidgetRun) {
			final DependencyNode anchorC = ((VerticalWidgetRun)node).baseline;
			final ArrayList<Dependency> targetsC = anchorC.dependencies;
			for(final Dependency it : targetsC) {
				if(it instanceof DependencyNode) {
					collectChain((DependencyNode)it, orientation, 2, componentList, currentGroup);
				}
			}
		}

		// Targets are walked after dependencies so the group also takes in runs that point at this
		// one, not only the runs it points at.
		final ArrayList<DependencyNode> dependentsA = anchorA.targets;
		for(final DependencyNode it : dependentsA) {
			collectChain(it, orientation, 0, componentList, currentGroup);
		}

		final ArrayList<DependencyNode> dependentsB = anchorB.targets;
		for(final DependencyNode it : dependentsB) {
			collectChain(it, orientation, 1, componentList, currentGroup);
		}

		if(orientation == 1 && node instanceof VerticalWidgetRun) {
			final DependencyNode anchorC = ((VerticalWidgetRun)node).baseline;
			final ArrayList<DependencyNode> dependentsC = anchorC.targets;
			for(final DependencyNode it : dependentsC) {
				collectChain(it, orientation, 2, componentList, currentGroup);
			}
		}

	}

	/**
	 * Sizes each child whose dimensions don't depend on solving the graph, asking metricsDelegate
	 * for them, and marks it measured. Children with a ratio or percentage may get their
	 * match-constraint modes rewritten first. A child left unmeasured, or given only a wrap value,
	 * is for resolveDirectSizes or the graph to size later.
	 */
	public final void measureWidgets(final ConstraintWidgetContainer container) {

		final ArrayList<ConstraintWidget> optimizerWidgets = container.mChildren;
		for(final ConstraintWidget widget : optimizerWidgets) {

			final int horizontalBehavior = widget.mListDimensionBehaviors[0];
			final int verticalBehavior = widget.mListDimensionBehaviors[1];

			// Widgets with visibility 8 are only marked as measured
			if(widget.mVisibility == 8) {
				widget.measured = true;
				continue;
			}

			// A percentage below 1 on a behavior-3 side forces that side's default mode to 2, the
			// mode the percent branches below read.
			if(widget.mMatchConstraintPercentWidth < 1.0f && horizontalBehavior == 3) {
				widget.mMatchConstraintDefaultWidth = 2;
			}

			if(widget.mMatchConstraintPercentHeight < 1.0f && verticalBehavior == 3) {
				widget.mMatchConstraintDefaultHeight = 2;
			}

			// With a ratio, mode 3 goes to the behavior-3 side when the other side is 1 or 2; when
			// both sides are 3, mode 3 is set only on sides still at mode 0.
			if(widget.mDimensionRatio > 0.0f) {
				if(horizontalBehavior == 3 && (verticalBehavior == 2 || verticalBehavior == 1)) {
					widget.mMatchConstraintDefaultWidth = 3;
				} else if(verticalBehavior == 3 && (horizontalBehavior == 2 || horizontalBehavior == 1)) {
					widget.mMatchConstraintDefaultHeight = 3;
				} else if(horizontalBehavior == 3 && verticalBehavior == 3) {
					if(widget.mMatchConstraintDefaultWidth == 0) {
						widget.mMatchConstraintDefaultWidth = 3;
					}
					if(widget.mMatchConstraintDefaultHeight == 0) {
						widget.mMatchConstraintDefaultHeight = 3;
					}
				}
			}

			// Behavior 3 with mode 1 is treated as behavior 2 when either horizontal anchor has no
			// target.
			int constrainedHorizontalBehavior = horizontalBehavior;
			if(horizontalBehavior == 3 && widget.mMatchConstraintDefaultWidth == 1) {
				if(widget.mLeft.mTarget == null || widget.mRight.mTarget == null) {
					constrainedHorizontalBehavior = 2;
				}
			}

			int constrainedVerticalBehavior = verticalBehavior;
			if(verticalBehavior == 3 && widget.mMatchConstraintDefaultHeight == 1) {
				if(widget.mTop.mTarget == null || widget.mBottom.mTarget == null) {
					constrainedVerticalBehavior = 2;
				}
			}

			// The runs get the possibly downgraded behaviors, while the widget's own
			// mListDimensionBehaviors keep the originals.
			widget.horizontalRun.dimensionBehavior = constrainedHorizontalBehavior;
			widget.horizontalRun.matchConstraintsType = widget.mMatchConstraintDefaultWidth;
			widget.verticalRun.dimensionBehavior = constrainedVerticalBehavior;
			widget.verticalRun.matchConstraintsType = widget.mMatchConstraintDefaultHeight;

			// Both sides are in {1, 2, 4}, so the size is known without the graph; behavior 4
			// becomes 1 with the container size minus both margins, e.g. width 400 with margins 16
			// and 24 measures at 360.
			if((constrainedHorizontalBehavior == 4 || constrainedHorizontalBehavior == 1 || constrainedHorizontalBehavior == 2)
					&& (constrainedVerticalBehavior == 4 || constrainedVerticalBehavior == 1 || constrainedVerticalBehavior == 2)) {

				int totalWidth = widget.getWidth();
				if(constrainedHorizontalBehavior == 4) {
					totalWidth = container.getWidth() - widget.mLeft.mMargin - widget.mRight.mMargin;
					constrainedHorizontalBehavior = 1;
				}

				int totalHeight = widget.getHeight();
				if(constrainedVerticalBehavior == 4) {
					totalHeight = container.getHeight() - widget.mTop.mMargin - widget.mBottom.mMargin;
					constrainedVerticalBehavior = 1;
				}

				measureWidget(widget, constrainedHorizontalBehavior, totalWidth, constrainedVerticalBehavior, totalHeight);
				widget.horizontalRun.dimension.resolve(widget.getWidth());
				widget.verticalRun.dimension.resolve(widget.getHeight());
				widget.measured = true;
				continue;
			}

			// Horizontal is behavior 3 while vertical is 1 or 2; the horizontal mode decides how
			// the width is found.
			if(constrainedHorizontalBehavior == 3 && (constrainedVerticalBehavior == 2 || constrainedVerticalBehavior == 1)) {

				int width = 0;
				int height = 0;

				// The height comes from a wrap measure when vertical is 2, or from the current
				// height when it is 1; the width is then rounded from height times ratio, e.g.
				// height 100 and ratio 1.5 give (int)150.5 = 150.
				if(widget.mMatchConstraintDefaultWidth == 3) {
					if(constrainedVerticalBehavior == 2) {
						measureWidget(widget, 2, 0, 2, 0);
					}

					height = widget.getHeight();
					width = (int)(height * widget.mDimensionRatio + 0.5f);

					constrainedHorizontalBehavior = 1;
					constrainedVerticalBehavior = 1;
				} else if(widget.mMatchConstraintDefaultWidth == 1) {
					measureWidget(widget, 2, 0, constrainedVerticalBehavior, 0);
					widget.horizontalRun.dimension.wrapValue = widget.getWidth();
					continue;
				} else if(widget.mMatchConstraintDefaultWidth == 2) {
					final int widthA = container.mListDimensionBehaviors[0];
					if(widthA == 1 || widthA == 4) {
						final int newSize = (int)(widget.mMatchConstraintPercentWidth * container.getWidth() + 0.5f);
						final int newHeight = widget.getHeight();
						width = newSize;
						height = newHeight;
						constrainedHorizontalBehavior = 1;
					} else {
						continue;
					}
				} else {
					// Any other mode is measured as behavior 2 only when one of the first two
					// anchors lacks a target; with both anchors bound, the widget is left for the
					// graph.
					if(widget.mListAnchors[0].mTarget == null || widget.mListAnchors[1].mTarget == null) {
						constrainedHorizontalBehavior = 2;
					} else {
						continue;
					}
				}

				measureWidget(widget, constrainedHorizontalBehavior, width, constrainedVerticalBehavior, height);
				widget.horizontalRun.dimension.resolve(widget.getWidth());
				widget.verticalRun.dimension.resolve(widget.getHeight());
				widget.measured = true;
				continue;
			}

			// Vertical is behavior 3 while horizontal is 1 or 2, with the same branches keyed on
			// the vertical mode.
			if(constrainedVerticalBehavior == 3 && (constrainedHorizontalBehavior == 2 || constrainedHorizontalBehavior == 1)) {

				int verticalWidth = 0;
				int verticalHeight = 0;

				if(widget.mMatchConstraintDefaultHeight == 3) {
					if(constrainedHorizontalBehavior == 2) {
						measureWidget(widget, 2, 0, 2, 0);
					}

					verticalWidth = widget.getWidth();
					float ratio = widget.mDimensionRatio;

					// A ratio side of -1 inverts the ratio, so width 120 with ratio 2 gives height
					// (int)(120 * 0.5 + 0.5) = 60.
					if(widget.mDimensionRatioSide == -1) {
						ratio = 1.0f / ratio;
					}

					verticalHeight = (int)(verticalWidth * ratio + 0.5f);

					constrainedHorizontalBehavior = 1;
					constrainedVerticalBehavior = 1;
				} else if(widget.mMatchConstraintDefaultHeight == 1) {
					measureWidget(widget, constrainedHorizontalBehavior, 0, 2, 0);
					widget.verticalRun.dimension.wrapValue = widget.getHeight();
					continue;
				} else if(widget.mMatchConstraintDefaultHeight == 2) {
					// The percentage of the container height applies only when the container's
					// vertical behavior is 1 or 4, and the width keeps its current value.
					final int heightA = container.mListDimensionBehaviors[1];
					if(heightA == 1 || heightA == 4) {
						verticalWidth = widget.getWidth();
						verticalHeight = (int)(widget.mMatchConstraintPercentHeight * container.getHeight() + 0.5f);
						constrainedVerticalBehavior = 1;
					} else {
						continue;
					}
				} else {
					if(widget.mListAnchors[2].mTarget == null || widget.mListAnchors[3].mTarget == null) {
						constrainedHorizontalBehavior = 2;
					} else {
						continue;
					}
				}

				measureWidget(widget, constrainedHorizontalBehavior, verticalWidth, constrainedVerticalBehavior, verticalHeight);
				widget.horizontalRun.dimension.resolve(widget.getWidth());
				widget.verticalRun.dimension.resolve(widget.getHeight());
				widget.measured = true;
				continue;
			}

			// Both sides are behavior 3; only a mode-1 side or a pair of percentages is handled
			// here, and anything else stays for the graph.
			if(constrainedHorizontalBehavior == 3 && constrainedVerticalBehavior == 3) {

				// Either side in mode 1 leads to one wrap measure that records wrap values for
				// both runs, without marking the widget measured.
				if(widget.mMatchConstraintDefaultWidth == 1 || widget.mMatchConstraintDefaultHeight == 1) {
					measureWidget(widget, 2, 0, 2, 0);
					widget.horizontalRun.dimension.wrapValue = widget.getWidth();
					widget.verticalRun.dimension.wrapValue = widget.getHeight();
					continue;
				}

				if(widget.mMatchConstraintDefaultHeight == 2 && widget.mMatchConstraintDefaultWidth == 2) {
					final int heightB = container.mListDimensionBehaviors[0];
					final int heightC = container.mListDimensionBehaviors[1];

					// Both percentages resolve only when the container's behavior is 1 on both
					// axes; in any other case the widget is left unmeasured.
					if(heightB == 1 && heightC == 1) {
						measureWidget(
								widget,
								1,
								(int)(widget.mMatchConstraintPercentWidth * container.getWidth() + 0.5f),
								1,
								(int)(widget.mMatchConstraintPercentHeight * container.getHeight() + 0.5f)
						);
						widget.horizontalRun.dimension.resolve(widget.getWidth());
						widget.verticalRun.dimension.resolve(widget.getHeight());
						widget.measured = true;
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the run list from the container's current children and recomputes
	 * connectedComponents, then clears isGraphDirty.
	 */
	public final void prepareGraph() {
		solverNodes.clear();
		final ConstraintWidgetContainer container = solverRoot;
		container.horizontalRun.clear();
		container.verticalRun.clear();
		solverNodes.add(container.horizontalRun);
		solverNodes.add(container.verticalRun);

		HashSet<WidgetRun> outerBarriers = null;
		final ArrayList<ConstraintWidget> optimizerWidgets = container.mChildren;

		for(final ConstraintWidget widget : optimizerWidgets) {

			WidgetRun node;

			// A guideline contributes only its GuidelineReference, not its horizontal or vertical
			// run.
			if(widget instanceof Guideline) {
				node = new GuidelineReference(widget);
			} else {
				// A widget in a chain is represented by a ChainRun instead of its own run; the set
				// keeps each ChainRun object once even if several widgets hold the same one.
				if(widget.isInHorizontalChain()) {
					if(widget.horizontalChainRun == null) {
						widget.horizontalChainRun = new ChainRun(0, widget);
					}

					if(outerBarriers == null) {
						outerBarriers = new HashSet<>();
					}

					outerBarriers.add(widget.horizontalChainRun);
				} else {
					solverNodes.add(widget.horizontalRun);
				}

				if(widget.isInVerticalChain()) {

					if(widget.verticalChainRun == null) {
						widget.verticalChainRun = new ChainRun(1, widget);
					}

					if(outerBarriers == null) {
						outerBarriers = new HashSet<>();
					}

					outerBarriers.add(widget.verticalChainRun);
				} else {
					solverNodes.add(widget.verticalRun);
				}

				// Ordinary widgets are done once their axis runs are added; helper widgets also
				// get a HelperReferences node.
				if(!(widget instanceof HelperWidget)) {
					continue;
				}

				node = new HelperReferences(widget);
			}

			solverNodes.add(node);
		}

		// Chain runs go after all widget runs, in the set's iteration order.
		if(outerBarriers != null) {
			solverNodes.addAll(outerBarriers);
		}

		// Every run is cleared in its own loop before any apply, so no run is cleared after
		// another run's apply has already linked to it.
		for(final WidgetRun it : solverNodes) {
			it.clear();
		}

		for(final WidgetRun it : solverNodes) {
			// The container's own runs are only cleared and listed, never applied.
			if(it.widget == container) {
				continue;
			}

			it.apply();
		}


		// Components are rebuilt from scratch, horizontal first and then vertical, both appended
		// to the same list.
		connectedComponents.clear();
		collectDependencies(targetContainer.horizontalRun, 0, connectedComponents);
		collectDependencies(targetContainer.verticalRun, 1, connectedComponents);

		isGraphDirty = false;
	}

	/**
	 * Returns the largest distance any component needs along orientation (0 horizontal, 1
	 * vertical), never below 0 since the maximum starts at 0. Components whose first run belongs
	 * to the other axis count as 0; for the rest, the distance depends on whether the first run's
	 * start and end attach to the container's start and end.
	 */
	public final int computeMaxPosition(final ConstraintWidgetContainer target, final int orientation) {

		long maxDistance = 0;
		final int components = connectedComponents.size();

		for(int i = 0; i < components; i++) {

			final RunGroup component = connectedComponents.get(i);
			final WidgetRun node = component.firstRun;
			final long distance;

			if(node instanceof ChainRun ? ((ChainRun)node).orientation != orientation
					: orientation == 0 ? !(node instanceof HorizontalWidgetRun) : !(node instanceof VerticalWidgetRun)) {
				distance = 0;
			} else {
				final DependencyNode containerStart = (orientation == 0 ? target.horizontalRun : target.verticalRun).start;
				final DependencyNode containerEnd = (orientation == 0 ? target.horizontalRun : target.verticalRun).end;

				// A side counts as connected only when the run's node lists the container's
				// matching node among its targets.
				final boolean leftConnected = node.start.targets.contains(containerStart);
				final boolean rightConnected = node.end.targets.contains(containerEnd);

				final long widgetSpan = node.getWrapDimension();

				// Attached on both sides, the available space is estimated from both traversals
				// and spread by the bias.
				if(leftConnected && rightConnected) {

					final long startPosition = RunGroup.traverseStart(node.start, 0L);
					final long endPosition = RunGroup.traverseEnd(node.end, 0L);

					long startDistance = startPosition - widgetSpan;
					if(startDistance >= -node.end.margin) {
						startDistance += (long)node.end.margin;
					}

					final long startMargin = node.start.margin;
					long endDistance = -endPosition - widgetSpan - startMargin;
					if(endDistance >= startMargin) {
						endDistance -= startMargin;
					}

					final float biasRatio;
					if(orientation == 0) {
						biasRatio = node.widget.mHorizontalBiasPercent;
					} else if(orientation == 1) {
						biasRatio = node.widget.mVerticalBiasPercent;
					} else {
						biasRatio = -1.0f;
					}

					// A bias of 0 or less gives a total of 0, which also keeps endDistance /
					// biasRatio from dividing by zero.
					final float totalSize = biasRatio > 0.0f ?
							(long)(startDistance / (1.0f - biasRatio) + endDistance / biasRatio) : 0L;
					final long startOffset = (long)(totalSize * biasRatio + 0.5f);
					// The result adds the bias share before the widget, the widget span, and the
					// term returned by h_2.d.
					final long result = startOffset + widgetSpan + (long)h_2.d(1.0f, biasRatio, totalSize, 0.5f);
					distance = node.start.margin + result - node.end.margin;

				} else if(leftConnected) {

					// Attached only at the start, the need is the larger of the traversal from the
					// start and start margin plus span, e.g. margin 8 and span 100 give at least
					// 108.
					final long startDistance = RunGroup.traverseStart(node.start, node.start.margin);
					final long result = node.start.margin + widgetSpan;
					distance = Math.max(startDistance, result);

				} else if(!rightConnected) {

					// Attached on neither side, the need is the wrap size plus the start margin
					// minus the end margin.
					distance = node.getWrapDimension() + node.start.margin - node.end.margin;
				} else {

					// Attached only at the end, the traversal result is negated before it is
					// compared with the negated end margin plus span.
					final long endDistance = RunGroup.traverseEnd(node.end, node.end.margin);
					final long result = -node.end.margin + widgetSpan;
					distance = Math.max(-endDistance, result);
				}
			}

			maxDistance = Math.max(maxDistance, distance);
		}

		return (int)maxDistance;
	}

	/**
	 * Seeds collectChain with a null group for each edge leaving home's start, end and, for
	 * orientation 1, baseline, so each run not yet grouped starts a new component. A WidgetRun
	 * edge is entered through its matching start or end node.
	 */
	public final void collectDependencies(final WidgetRun home, final int orientation, final ArrayList<RunGroup> dependencies) {

		for(final Dependency it : home.start.dependencies) {

			if(it instanceof DependencyNode) {
				collectChain((DependencyNode)it, orientation, 0, dependencies, null);
				continue;
			}

			if(it instanceof WidgetRun) {
				collectChain(((WidgetRun)it).start, orientation, 0, dependencies, null);
			}
		}

		for(final Dependency it : home.end.dependencies) {

			if(it instanceof DependencyNode) {
				collectChain((DependencyNode)it, orientation, 1, dependencies, null);
				continue;
			}

			if(it instanceof WidgetRun) {
				collectChain(((WidgetRun)it).end, orientation, 1, dependencies, null);
			}
		}

		if(orientation == 1) {
			// With orientation 1, home is cast to VerticalWidgetRun, so this method must be given
			// a vertical run when it is called for that orientation.
			for(final Dependency it : ((VerticalWidgetRun)home).baseline.dependencies) {
				if(it instanceof DependencyNode) {
					collectChain((DependencyNode)it, orientation, 2, dependencies, null);
				}
			}
		}
	}

	/**
	 * Fills the shared request, lets metricsDelegate measure target, then copies the measured
	 * width, height and baseline back onto the widget.
	 */
	public final void measureWidget(
			final ConstraintWidget target,
			final int horizontalBehavior,
			final int optionalWidth,
			final int verticalBehavior,
			final int optionalHeight) {

		measurementRequest.horizontalBehavior = horizontalBehavior;
		measurementRequest.verticalBehavior = verticalBehavior;
		measurementRequest.horizontalDimension = optionalWidth;
		measurementRequest.verticalDimension = optionalHeight;

		metricsDelegate.measure(target, measurementRequest);

		target.setWidth(measurementRequest.measuredWidth);
		target.setHeight(measurementRequest.measuredHeight);

		target.hasBaseline = measurementRequest.measuredHasBaseline;
		// This assignment overrides the one above, so hasBaseline ends up true only when the
		// measured baseline is greater than 0.
		target.hasBaseline = (target.mBaselineDistance = measurementRequest.measuredBaseline) > 0;
	}

	/**
	 * Measures children that measureWidgets left unmeasured, now that the graph may have resolved
	 * some of their dimensions. Both sides resolved gives a fixed measure. One side resolved while
	 * the other is flexible (behavior 2, or 3 with mode 1) measures the flexible side as 2.
	 */
	public final void resolveDirectSizes() {

		final ArrayList<ConstraintWidget> optimizerWidgets = targetContainer.mChildren;

		boolean verticalFlex = false;
		boolean horizontalFlex = false;

		for(final ConstraintWidget target : optimizerWidgets) {

			if(target.measured) {
				continue;
			}

			final int horizontalBehavior = target.mListDimensionBehaviors[0];
			final int verticalBehavior = target.mListDimensionBehaviors[1];
			final int horizontalDimensionMode = target.mMatchConstraintDefaultWidth;
			final int verticalDimensionMode = target.mMatchConstraintDefaultHeight;

			// These flags are recomputed for each widget, so they describe only the current one.
			horizontalFlex = horizontalBehavior == 2 || (horizontalBehavior == 3 && horizontalDimensionMode == 1);
			verticalFlex = verticalBehavior == 2 || (verticalBehavior == 3 && verticalDimensionMode == 1);

			final boolean horizontalResolved = target.horizontalRun.dimension.resolved;
			final boolean verticalResolved = target.verticalRun.dimension.resolved;

			if(horizontalResolved && verticalResolved) {

				final int optionalHeight = target.verticalRun.dimension.value;
				final int optionalWidth = target.horizontalRun.dimension.value;

				measureWidget(target, 1, optionalWidth, 1, optionalHeight);
				target.measured = true;

			} else if(horizontalResolved && verticalFlex) {

				final int optionalWidth = target.horizontalRun.dimension.value;
				final int optionalHeight = target.verticalRun.dimension.value;

				measureWidget(target, 1, optionalWidth, 2, optionalHeight);

				// A behavior-3 side only gets its wrap value and the widget stays unmeasured,
				// while a behavior-2 side is resolved and the widget is marked measured.
				if(verticalBehavior == 3) {
					target.verticalRun.dimension.wrapValue = target.getHeight();
				} else {
					target.verticalRun.dimension.resolve(target.getHeight());
					target.measured = true;
				}

			} else if(verticalResolved && horizontalFlex) {

				final int optionalWidth = target.horizontalRun.dimension.value;
				final int optionalHeight = target.verticalRun.dimension.value;

				measureWidget(target, 2, optionalWidth, 1, optionalHeight);

				if(horizontalBehavior == 3) {
					target.horizontalRun.dimension.wrapValue = target.getWidth();
				} else {
					target.horizontalRun.dimension.resolve(target.getWidth());
					target.measured = true;
				}
			}

			// Once a widget is measured, its baseline dimension, if its vertical run has one, is
			// resolved from mBaselineDistance.
			if(target.measured) {
				final DimensionDependency graphTarget = target.verticalRun.baselineDimension;

				if(graphTarget != null) {
					graphTarget.resolve(target.mBaselineDistance);
				}
			}
		}
	}
}
