// Stand-in for MixinSquared's @MixinSquared:Handler selector.
package com.bawnorton.mixinsquared;

import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.injection.selectors.*;
import org.spongepowered.asm.mixin.transformer.meta.*;
import org.spongepowered.asm.util.*;

@ITargetSelectorDynamic.SelectorId("Handler")
public record HandlerSelector(String mixin, String name) implements ITargetSelectorDynamic {
    public static HandlerSelector parse(String input, ISelectorContext context) {
        AnnotationNode targetHandler = Annotations.getInvisible((MethodNode) context.getMethod(), TargetHandler.class);
        return new HandlerSelector(Annotations.getValue(targetHandler, "mixin"), Annotations.getValue(targetHandler, "name"));
    }

    // Mixin renames merged handlers, e.g. wrapOperation$zza000$utilitybelt$setItemInHand.
    public <TNode> MatchResult match(ElementNode<TNode> node) {
        MethodNode method = node.getMethod();
        AnnotationNode merged = method == null ? null : Annotations.getVisible(method, MixinMerged.class);
        boolean found = merged != null && mixin.equals(Annotations.getValue(merged, "mixin")) && (method.name.equals(name) || method.name.endsWith("$" + name));
        return found ? MatchResult.EXACT_MATCH : MatchResult.NONE;
    }

    public ITargetSelector next() { return null; }
    public ITargetSelector configure(Configure request, String... args) { return this; }
    public ITargetSelector validate() { return this; }
    public ITargetSelector attach(ISelectorContext context) { return this; }
    public int getMinMatchCount() { return 1; }
    public int getMaxMatchCount() { return 1; }
}
