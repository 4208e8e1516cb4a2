/*
 * Turns the horizontal or vertical chains recorded on a container into constraints on a
 * LinearSystem. Each ChainInfo is first walked once, unless already marked processed, to link
 * members through nextChainMember and match-constraint members through nextWeightedMember, and to
 * collect counts, total weight, the first and last visible and weighted members and the tail. A
 * second walk, done only when chains is null or holds the chain's first widget, adds a begin
 * constraint per member and wrap-content bounds. It then ties the last visible end to the tail's
 * target, relates weighted widgets by ratio rows, and adds centering whose shape depends on the
 * head's chain style (spread, spread inside or packed). Anchors are read as begin at offset and
 * end at offset plus one, with offset 0 horizontally and 2 vertically.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainHelper {
    /**
     * Any orientation other than 0 is treated as vertical. A null chains list applies every chain;
     * otherwise only chains whose first widget is in the list get constraints, yet every chain up
     * to the count is still analysed and marked processed.
     */
    public static void applyChain(ConstraintWidgetContainer constraintWidgetContainer, LinearSystem system, ArrayList<ConstraintWidget> chains, int orientation) {
        int offset;
        int chainsSize;
        ChainInfo[] info;

        // The offset picks the anchor pair, e.g. orientation 0 gives begin anchors[0] and end
        // anchors[1], orientation 1 gives anchors[2] and anchors[3].
        if (orientation == 0) {
            chainsSize = constraintWidgetContainer.horizontalChainCount;
            info = constraintWidgetContainer.horizontalChains;
            offset = 0;
        } else {
            chainsSize = constraintWidgetContainer.verticalChainCount;
            info = constraintWidgetContainer.verticalChains;
            offset = 2;
        }
        // Only the first chainsSize entries of the container's array are read, in order.
        for (int j = 0; j < chainsSize; j++) {
            ChainInfo chain = info[j];
            boolean processed = chain.processed;
            ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            ConstraintWidget first = chain.begin;
            // Starts null for each chain and is only set from the tail's end target further down.
            SolverVariable tailTargetVariable = null;
            // The analysis pass runs once per ChainInfo; later calls skip it and reuse the counts,
            // links and weights already stored on the chain.
            if (!processed) {
                // This pass indexes by chain.dimension; dimensionOffset is that dimension's begin
                // anchor, e.g. dimension 1 gives 2.
                int dimension = chain.dimension;
                int dimensionOffset = dimension * 2;
                ConstraintWidget current = first;
                ConstraintWidget last = current;
                boolean done = false;
                while (!done) {
                    // widgetCount counts every member, gone ones included, and is later compared
                    // with matchConstraintCount to choose the spacing strength.
                    chain.widgetCount++;
                    // Clearing both links first leaves the final member with null links, which is
                    // what stops the later walks over nextChainMember.
                    current.nextChainMember[dimension] = null;
                    current.nextWeightedMember[dimension] = null;
                    int visibility = current.visibility;
                    ConstraintAnchor[] anchors = current.anchors;
                    // Gone members (visibility 8) are still counted and linked but never become
                    // first or last visible or weighted.
                    if (visibility != 8) {
                        current.resetAnchors(dimension);
                        anchors[dimensionOffset].getMargin();
                        int nextOffset = dimensionOffset + 1;
                        anchors[nextOffset].getMargin();
                        anchors[dimensionOffset].getMargin();
                        anchors[nextOffset].getMargin();
                        // firstVisible is set only once, while lastVisible is overwritten on each
                        // visible member, so it ends as the final non-gone one.
                        if (chain.firstVisible == null) {
                            chain.firstVisible = current;
                        }
                        chain.lastVisible = current;

                        ConstraintWidget.DimensionBehaviour dimensionBehaviour = current.dimensionBehaviours[dimension];
                        if (dimensionBehaviour == matchConstraint) {
                            int matchDefault = current.matchConstraintDefaults[dimension];
                            // Match defaults 0, 2 and 3 count as match-constraint members: they
                            // raise matchConstraintCount, add their positive weight and join the
                            // nextWeightedMember list.
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                chain.matchConstraintCount++;
                                // Only weights above zero add to totalWeight, e.g. weights 2, -1
                                // and 3 give a total of 5.
                                float weight = current.dimensionWeights[dimension];
                                if (weight > 0.0F) {
                                    chain.totalWeight += weight;
                                }
                                // Of those defaults only 0 and 3 set the sign flags and enter
                                // weightedWidgets, the list later used for weight rows; default 2
                                // gets no row.
                                if (current.visibility != 8 && dimensionBehaviour == matchConstraint && (matchDefault == 0 || matchDefault == 3)) {
                                    if (weight < 0.0F) {
                                        chain.hasNegative = true;
                                    } else {
                                        chain.hasPositive = true;
                                    }
                                    if (chain.weightedWidgets == null) {
                                        chain.weightedWidgets = new ArrayList<>();
                                    }
                                    chain.weightedWidgets.add(current);
                                }
                                if (chain.firstWeighted == null) {
                                    chain.firstWeighted = current;
                                }
                                // Links the previous weighted member to this one, so the weighted
                                // list skips fixed-size members between them.
                                ConstraintWidget lastWeighted = chain.lastWeighted;
                                if (lastWeighted != null) {
                                    lastWeighted.nextWeightedMember[dimension] = current;
                                }
                                chain.lastWeighted = current;
                            }
                            if (dimension == 0) {
                                if (current.leftMode == 0 && current.rightMode == 0) {
                                    int leftMargin = current.leftMargin;
                                }
                            } else if (current.topMode == 0 && current.bottomMode == 0) {
                                int topMargin = current.topMargin;
                            }
                        }
                    }
                    // Skipped on the first iteration, where last and current are both the first
                    // widget.
                    if (last != current) {
                        last.nextChainMember[dimension] = current;
                    }
                    // The next member is reached through this member's end target and accepted
                    // only if that widget's begin anchor points back at current; a one-way link
                    // ends the chain.
                    ConstraintAnchor nextTarget = anchors[dimensionOffset + 1].target;
                    ConstraintWidget next;
                    if (nextTarget != null) {
                        next = nextTarget.owner;
                        ConstraintAnchor backTarget = next.anchors[dimensionOffset].target;
                        if (backTarget == null || backTarget.owner != current) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    // On the last member current is kept in place, so after the loop it holds the
                    // tail.
                    if (next == null) {
                        next = current;
                        done = true;
                    }
                    last = current;
                    current = next;
                }

                ConstraintWidget firstVisible = chain.firstVisible;
                if (firstVisible != null) {
                    firstVisible.anchors[dimensionOffset].getMargin();
                }
                ConstraintWidget lastVisible = chain.lastVisible;
                if (lastVisible != null) {
                    dimensionOffset++;
                    lastVisible.anchors[dimensionOffset].getMargin();
                }
                // The tail is the last linked member, whether visible or gone.
                chain.tail = current;
                // Only a horizontal chain with startFromTail starts at the tail; every other chain
                // starts at its first widget.
                if (dimension == 0 && chain.startFromTail) {
                    chain.start = current;
                } else {
                    chain.start = first;
                }
                // mixedSigns is true only when both positive or zero and negative weights were
                // seen among weighted widgets.
                chain.mixedSigns = chain.hasPositive && chain.hasNegative;
            }
            // Marked processed even when the chain is filtered out below, so its analysis is not
            // repeated.
            chain.processed = true;
            if (chains == null || chains.contains(first)) {
                ConstraintWidget tail = chain.tail;
                ConstraintWidget firstVisible = chain.firstVisible;
                ConstraintWidget lastVisible = chain.lastVisible;
                // Chain style and bias are read from chain.start, which for a horizontal chain
                // with startFromTail is the tail.
                ConstraintWidget head = chain.start;
                float totalWeight = chain.totalWeight;
                // Wrap content is judged from the container's own behaviour on this orientation,
                // not the members'.
                boolean isWrapContent = constraintWidgetContainer.dimensionBehaviours[orientation] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                boolean isChainSpread;
                boolean isChainSpreadInside;
                boolean isChainPacked;
                if (orientation == 0) {
                    int style = head.horizontalChainStyle;
                    isChainSpread = style == 0;
                    isChainSpreadInside = style == 1;
                    isChainPacked = style == 2;
                } else {
                    int style = head.verticalChainStyle;
                    isChainSpread = style == 0;
                    isChainSpreadInside = style == 1;
                    isChainPacked = style == 2;
                }
                ConstraintWidget current = first;
                boolean done = false;
                ConstraintAnchor[] containerAnchors;
                // Second walk over the members using the same two-way link test as the analysis
                // pass; containerAnchors is read each pass and stays set after the break for later
                // steps.
                while (true) {
                    containerAnchors = constraintWidgetContainer.anchors;
                    if (done) {
                        break;
                    }
                    ConstraintAnchor begin = current.anchors[offset];
                    // Base strength is 1 for packed chains and 4 otherwise; packed members other
                    // than the first and first visible get 8, and non-packed match-constraint
                    // members get 5.
                    int strength = isChainPacked ? 1 : 4;
                    int margin = begin.getMargin();
                    // Here match constraint means match default 0 only, narrower than the analysis
                    // pass.
                    boolean isMatchConstraint = current.dimensionBehaviours[orientation] == matchConstraint && current.matchConstraintDefaults[orientation] == 0;
                    ConstraintAnchor beginTarget = begin.target;
                    // Members after the first add their target's margin to their own, e.g. begin
                    // margin 8 on a target with margin 4 gives 12.
                    if (beginTarget != null && current != first) {
                        margin = beginTarget.getMargin() + margin;
                    }
                    if (isChainPacked && current != first && current != firstVisible) {
                        strength = 8;
                    }
                    ConstraintAnchor target = begin.target;
                    if (target != null) {
                        // Every linked begin gets a greater-than bound, at strength 6 for the
                        // first visible member and 8 for the rest, plus an equality at the
                        // strength chosen above.
                        if (current == firstVisible) {
                            system.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 6);
                        } else {
                            system.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 8);
                        }
                        if (isMatchConstraint && !isChainPacked) {
                            strength = 5;
                        }
                        // The first visible member of a packed chain uses 5 instead when its
                        // chainStartFlags entry for this orientation is set.
                        int equalityStrength = current == firstVisible && isChainPacked && current.chainStartFlags[orientation] ? 5 : strength;
                        system.addEquality(begin.solverVariable, begin.target.solverVariable, margin, equalityStrength);
                    }
                    ConstraintAnchor[] widgetAnchors = current.anchors;
                    // Under wrap content, visible match-constraint members keep end at or after
                    // begin, and every member's begin stays at or after the container's begin.
                    if (isWrapContent) {
                        if (current.visibility != 8 && current.dimensionBehaviours[orientation] == matchConstraint) {
                            system.addGreaterThan(widgetAnchors[offset + 1].solverVariable, widgetAnchors[offset].solverVariable, 0, 5);
                        }
                        system.addGreaterThan(widgetAnchors[offset].solverVariable, containerAnchors[offset].solverVariable, 0, 8);
                    }
                    ConstraintAnchor nextTarget = widgetAnchors[offset + 1].target;
                    ConstraintWidget next;
                    if (nextTarget != null) {
                        next = nextTarget.owner;
                        ConstraintAnchor backTarget = next.anchors[offset].target;
                        if (backTarget == null || backTarget.owner != current) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        current = next;
                    } else {
                        done = true;
                    }
                }
                // Ties the last visible member's end toward the tail's end target, and is skipped
                // when the tail's end is unlinked.
                if (lastVisible != null) {
                    ConstraintAnchor[] tailAnchors = tail.anchors;
                    int endOffset = offset + 1;
                    if (tailAnchors[endOffset].target != null) {
                        ConstraintAnchor end = lastVisible.anchors[endOffset];
                        ConstraintAnchor endTarget;
                        // A non-packed last visible member with match default 0 whose end target
                        // belongs to the container is pinned at strength 5; a packed chain pins it
                        // at 4, only when the target is the container.
                        if (lastVisible.dimensionBehaviours[orientation] == matchConstraint && lastVisible.matchConstraintDefaults[orientation] == 0 && !isChainPacked
                                && (endTarget = end.target).owner == constraintWidgetContainer) {
                            system.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                        } else if (isChainPacked) {
                            ConstraintAnchor packedTarget = end.target;
                            if (packedTarget.owner == constraintWidgetContainer) {
                                system.addEquality(end.solverVariable, packedTarget.solverVariable, -end.getMargin(), 4);
                            }
                        }
                        // In every such case the end is bounded at or before the tail's end target
                        // less the margin, at strength 6.
                        system.addLowerThan(end.solverVariable, tail.anchors[endOffset].target.solverVariable, -end.getMargin(), 6);
                    }
                }
                // Under wrap content the container's end must be at or after the tail's end plus
                // its margin.
                if (isWrapContent) {
                    int endOffset = offset + 1;
                    SolverVariable containerEnd = containerAnchors[endOffset].solverVariable;
                    ConstraintAnchor tailEnd = tail.anchors[endOffset];
                    system.addGreaterThan(containerEnd, tailEnd.solverVariable, tailEnd.getMargin(), 8);
                }
                final ArrayList<ConstraintWidget> weightedWidgets = chain.weightedWidgets;
                if (weightedWidgets != null) {
                    final int size = weightedWidgets.size();
                    // With fewer than two weighted widgets there is no pair to relate, so no rows
                    // are added.
                    if (size > 1) {
                        // Here every weighted widget is negative, so the total becomes the
                        // match-constraint count and each weight is read as 1 below, giving equal
                        // shares.
                        if (chain.hasNegative && !chain.mixedSigns) {
                            totalWeight = chain.matchConstraintCount;
                        }
                        ConstraintWidget lastWeighted = null;
                        float lastWeight = 0.0F;
                        for (int index = 0; index < size; index++) {
                            ConstraintWidget weighted = weightedWidgets.get(index);
                            float weight = weighted.dimensionWeights[orientation];
                            ConstraintAnchor[] weightedAnchors = weighted.anchors;
                            // With mixed signs, a negative-weight widget is collapsed to zero size
                            // at strength 4 and left out of the pairing.
                            if (weight < 0.0F) {
                                if (chain.mixedSigns) {
                                    system.addEquality(weightedAnchors[offset + 1].solverVariable, weightedAnchors[offset].solverVariable, 0, 4);
                                    continue;
                                }
                                weight = 1.0F;
                            }
                            // A zero weight collapses the widget to zero size at strength 8; as
                            // lastWeighted is not updated, its neighbours are paired with each
                            // other.
                            if (weight == 0.0F) {
                                system.addEquality(weightedAnchors[offset + 1].solverVariable, weightedAnchors[offset].solverVariable, 0, 8);
                            } else {
                                // Each weighted widget is paired with the previous one kept,
                                // through one row over both spans with constant 0.
                                if (lastWeighted != null) {
                                    ConstraintAnchor[] lastAnchors = lastWeighted.anchors;
                                    SolverVariable lastBegin = lastAnchors[offset].solverVariable;
                                    int endOffset = offset + 1;
                                    SolverVariable lastEnd = lastAnchors[endOffset].solverVariable;
                                    SolverVariable currentBegin = weightedAnchors[offset].solverVariable;
                                    SolverVariable currentEnd = weightedAnchors[endOffset].solverVariable;
                                    ArrayRow row = system.createRow();
                                    row.constantValue = 0.0F;
                                    // Equal weights or a zero total fall to the plain row with
                                    // coefficient 1 on both spans.
                                    if (totalWeight != 0.0F && lastWeight != weight) {
                                        if (lastWeight == 0.0F) {
                                            row.variables.put(lastBegin, 1.0F);
                                            row.variables.put(lastEnd, -1.0F);
                                        } else if (weight == 0.0F) {
                                            row.variables.put(currentBegin, 1.0F);
                                            row.variables.put(currentEnd, -1.0F);
                                        } else {
                                            // Reduces to lastWeight / weight, e.g. weights 2 then
                                            // 1 give (2/3)/(1/3) = 2, so the current span carries
                                            // coefficient 2 against 1 on the last span.
                                            float ratio = lastWeight / totalWeight / (weight / totalWeight);
                                            row.variables.put(lastBegin, 1.0F);
                                            row.variables.put(lastEnd, -1.0F);
                                            row.variables.put(currentEnd, ratio);
                                            row.variables.put(currentBegin, -ratio);
                                        }
                                    } else {
                                        row.variables.put(lastBegin, 1.0F);
                                        row.variables.put(lastEnd, -1.0F);
                                        row.variables.put(currentEnd, 1.0F);
                                        row.variables.put(currentBegin, -1.0F);
                                    }
                                    system.addConstraint(row);
                                }
                                lastWeight = weight;
                                lastWeighted = weighted;
                            }
                        }
                    }
                }
                // Packed chains, and chains with a single visible member, are centred as one block
                // between the first widget's begin target and the tail's end target, using the
                // head's bias.
                if (firstVisible != null && (firstVisible == lastVisible || isChainPacked)) {
                    ConstraintAnchor begin = first.anchors[offset];
                    ConstraintAnchor[] tailAnchors = tail.anchors;
                    int endOffset = offset + 1;
                    ConstraintAnchor end = tailAnchors[endOffset];
                    ConstraintAnchor beginTarget = begin.target;
                    SolverVariable beginTargetVariable;
                    if (beginTarget != null) {
                        beginTargetVariable = beginTarget.solverVariable;
                    } else {
                        beginTargetVariable = null;
                    }
                    ConstraintAnchor endTarget = end.target;
                    SolverVariable endTargetVariable;
                    if (endTarget != null) {
                        endTargetVariable = endTarget.solverVariable;
                    } else {
                        endTargetVariable = null;
                    }
                    ConstraintAnchor beginAnchor = firstVisible.anchors[offset];
                    // The centred end is the last visible member's own end anchor, while its
                    // target stays the tail's end target, so trailing gone members are bridged.
                    if (lastVisible != null) {
                        end = lastVisible.anchors[endOffset];
                    }
                    // Both outer targets are needed; a chain open at either end gets no centering
                    // here.
                    if (beginTargetVariable != null && endTargetVariable != null) {
                        float bias = orientation == 0 ? head.horizontalBiasPercent : head.verticalBiasPercent;
                        int beginMargin = beginAnchor.getMargin();
                        int endMargin = end.getMargin();
                        system.addCentering(beginAnchor.solverVariable, beginTargetVariable, beginMargin, bias, endTargetVariable, end.solverVariable, endMargin, 7);
                    }
                } else if (isChainSpread && firstVisible != null) {
                    int matchCount = chain.matchConstraintCount;
                    // True only when every member, gone ones included, is match constraint, e.g. 3
                    // members all matching give 8 instead of 5 as the strength.
                    boolean applyFixedEquality = matchCount > 0 && chain.widgetCount == matchCount;
                    ConstraintWidget previousVisible = firstVisible;
                    ConstraintWidget nextVisible;
                    // Walks the visible members through nextChainMember, skipping gone ones, and
                    // centres each between its begin side and the next visible member's begin at
                    // bias 0.5.
                    for (ConstraintWidget widget = previousVisible; widget != null; widget = nextVisible) {
                        // skip gone widgets
                        for (nextVisible = widget.nextChainMember[orientation]; nextVisible != null && nextVisible.visibility == 8; nextVisible = nextVisible.nextChainMember[orientation]) {}
                        if (nextVisible != null || widget == lastVisible) {
                            ConstraintAnchor[] widgetAnchors = widget.anchors;
                            ConstraintAnchor beginAnchor = widgetAnchors[offset];
                            SolverVariable beginVariable = beginAnchor.solverVariable;
                            ConstraintAnchor beginTarget = beginAnchor.target;
                            SolverVariable beginTargetVariable;
                            if (beginTarget != null) {
                                beginTargetVariable = beginTarget.solverVariable;
                            } else {
                                beginTargetVariable = null;
                            }
                            // A later member's begin target is the previous visible member's end,
                            // bridging gone members; the first visible uses the first widget's
                            // begin target even if that widget is gone.
                            if (previousVisible != widget) {
                                beginTargetVariable = previousVisible.anchors[offset + 1].solverVariable;
                            } else if (widget == firstVisible) {
                                ConstraintAnchor firstTarget = first.anchors[offset].target;
                                if (firstTarget != null) {
                                    beginTargetVariable = firstTarget.solverVariable;
                                } else {
                                    beginTargetVariable = null;
                                }
                            }
                            int beginMargin = beginAnchor.getMargin();
                            int endOffset = offset + 1;
                            int endMargin = widgetAnchors[endOffset].getMargin();
                            ConstraintAnchor nextAnchor;
                            SolverVariable nextVariable;
                            if (nextVisible != null) {
                                nextAnchor = nextVisible.anchors[offset];
                                nextVariable = nextAnchor.solverVariable;
                            } else {
                                // For the last visible member the next anchor is the tail's end
                                // target, so the space after it runs to where the chain ends.
                                nextAnchor = tail.anchors[endOffset].target;
                                if (nextAnchor != null) {
                                    nextVariable = nextAnchor.solverVariable;
                                } else {
                                    nextVariable = null;
                                }
                            }
                            SolverVariable endVariable = widgetAnchors[endOffset].solverVariable;
                            if (nextAnchor != null) {
                                endMargin = nextAnchor.getMargin() + endMargin;
                            }
                            // Middle members add the previous end margin to their own begin
                            // margin, e.g. 6 and 4 give 10.
                            int totalBeginMargin = previousVisible.anchors[endOffset].getMargin() + beginMargin;
                            if (beginVariable != null && beginTargetVariable != null && nextVariable != null && endVariable != null) {
                                // The outer members use only their own margins, so the chain's
                                // edge gaps are not doubled.
                                if (widget == firstVisible) {
                                    totalBeginMargin = firstVisible.anchors[offset].getMargin();
                                }
                                if (widget == lastVisible) {
                                    endMargin = lastVisible.anchors[endOffset].getMargin();
                                }
                                system.addCentering(beginVariable, beginTargetVariable, totalBeginMargin, 0.5F, nextVariable, endVariable, endMargin, applyFixedEquality ? 8 : 5);
                            }
                        }
                        if (widget.visibility != 8) {
                            previousVisible = widget;
                        }
                    }
                } else if (isChainSpreadInside && firstVisible != null) {
                    int matchCount = chain.matchConstraintCount;
                    boolean applyFixedEquality = matchCount > 0 && chain.widgetCount == matchCount;
                    ConstraintWidget previousVisible = firstVisible;
                    ConstraintWidget nextVisible;
                    for (ConstraintWidget widget = previousVisible; widget != null; widget = nextVisible) {
                        // skip gone widgets
                        for (nextVisible = widget.nextChainMember[orientation]; nextVisible != null && nextVisible.visibility == 8; nextVisible = nextVisible.nextChainMember[orientation]) {}
                        // Only members strictly between the first and last visible are centred
                        // here; those two are pinned after the loop.
                        if (widget != firstVisible && widget != lastVisible && nextVisible != null) {
                            // Clearing nextVisible makes the member centre against the last
                            // visible member's begin and also ends the loop after this member.
                            if (nextVisible == lastVisible) {
                                nextVisible = null;
                            }
                            ConstraintAnchor[] widgetAnchors = widget.anchors;
                            ConstraintAnchor beginAnchor = widgetAnchors[offset];
                            SolverVariable beginVariable = beginAnchor.solverVariable;
                            ConstraintAnchor[] previousAnchors = previousVisible.anchors;
                            int endOffset = offset + 1;
                            SolverVariable previousEnd = previousAnchors[endOffset].solverVariable;
                            int beginMargin = beginAnchor.getMargin();
                            int endMargin = widgetAnchors[endOffset].getMargin();
                            ConstraintAnchor nextAnchor;
                            SolverVariable nextVariable;
                            SolverVariable nextTargetVariable;
                            if (nextVisible != null) {
                                nextAnchor = nextVisible.anchors[offset];
                                nextVariable = nextAnchor.solverVariable;
                                ConstraintAnchor nextTarget = nextAnchor.target;
                                if (nextTarget != null) {
                                    nextTargetVariable = nextTarget.solverVariable;
                                } else {
                                    nextTargetVariable = null;
                                }
                            } else {
                                nextAnchor = lastVisible.anchors[offset];
                                if (nextAnchor != null) {
                                    nextVariable = nextAnchor.solverVariable;
                                } else {
                                    nextVariable = null;
                                }
                                // With no further middle member, the span runs from this member's
                                // own end to the last visible member's begin.
                                nextTargetVariable = widgetAnchors[endOffset].solverVariable;
                            }
                            int totalEndMargin = nextAnchor != null ? nextAnchor.getMargin() + endMargin : endMargin;
                            int totalBeginMargin = previousVisible.anchors[endOffset].getMargin() + beginMargin;
                            // Strength 8 when every member is match constraint, otherwise 4.
                            int strength = applyFixedEquality ? 8 : 4;
                            if (beginVariable != null && previousEnd != null && nextVariable != null && nextTargetVariable != null) {
                                system.addCentering(beginVariable, previousEnd, totalBeginMargin, 0.5F, nextVariable, nextTargetVariable, totalEndMargin, strength);
                            }
                        }
                        if (widget.visibility != 8) {
                            previousVisible = widget;
                        }
                    }
                    // The outer visible members are pinned to the first widget's begin target and
                    // the tail's end target at strength 5.
                    ConstraintAnchor begin = firstVisible.anchors[offset];
                    ConstraintAnchor beginTarget = first.anchors[offset].target;
                    ConstraintAnchor[] lastAnchors = lastVisible.anchors;
                    int endOffset = offset + 1;
                    ConstraintAnchor end = lastAnchors[endOffset];
                    ConstraintAnchor endTarget = tail.anchors[endOffset].target;
                    if (beginTarget != null) {
                        // A lone visible member is centred between both targets instead of pinned.
                        if (firstVisible != lastVisible) {
                            system.addEquality(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 5);
                        } else if (endTarget != null) {
                            system.addCentering(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 0.5F, end.solverVariable, endTarget.solverVariable, end.getMargin(), 5);
                        }
                    }
                    if (endTarget != null && firstVisible != lastVisible) {
                        system.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                    }
                }
                // Spread and spread-inside chains with at least two visible members also centre
                // the span from the first visible begin to the end target at strength 5.
                if ((isChainSpread || isChainSpreadInside) && firstVisible != null && firstVisible != lastVisible) {
                    ConstraintAnchor[] firstAnchors = firstVisible.anchors;
                    ConstraintAnchor begin = firstAnchors[offset];
                    if (lastVisible == null) {
                        lastVisible = firstVisible;
                    }
                    int endOffset = offset + 1;
                    ConstraintAnchor[] lastAnchors = lastVisible.anchors;
                    ConstraintAnchor end = lastAnchors[endOffset];
                    ConstraintAnchor beginTarget = begin.target;
                    SolverVariable beginTargetVariable;
                    if (beginTarget != null) {
                        beginTargetVariable = beginTarget.solverVariable;
                    } else {
                        beginTargetVariable = null;
                    }
                    ConstraintAnchor endTarget = end.target;
                    SolverVariable endTargetVariable;
                    if (endTarget != null) {
                        endTargetVariable = endTarget.solverVariable;
                    } else {
                        endTargetVariable = null;
                    }
                    // When gone members trail the last visible one, the end target comes from the
                    // tail; an unlinked tail end leaves it null and no centering is added.
                    if (tail != lastVisible) {
                        ConstraintAnchor tailTarget = tail.anchors[endOffset].target;
                        if (tailTarget != null) {
                            tailTargetVariable = tailTarget.solverVariable;
                        }
                        endTargetVariable = tailTargetVariable;
                    }
                    if (firstVisible == lastVisible) {
                        end = firstAnchors[endOffset];
                    }
                    if (beginTargetVariable != null && endTargetVariable != null) {
                        int beginMargin = begin.getMargin();
                        int endMargin = lastAnchors[endOffset].getMargin();
                        system.addCentering(begin.solverVariable, beginTargetVariable, beginMargin, 0.5F, endTargetVariable, end.solverVariable, endMargin, 5);
                    }
                }
            }
        }
    }
}
