/*
 * Adapts Kotlin's internal FunctionReference by offering constructors that forward arity,
 * receiver, owner class, name, signature and flags to it. The unbound forms pass NO_RECEIVER in
 * place of a receiver object.
 */
package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

open class FunctionReferenceAdapter : FunctionReference {
    constructor(
        arity: Int,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(
        arity,
        CallableReference.NO_RECEIVER,
        owner,
        name,
        signature,
        flags
    )

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(
        arity,
        receiver,
        owner,
        name,
        signature,
        flags
    )

    /**
     * The owner must be a ClassBasedDeclarationContainer, otherwise the cast throws. Its jClass
     * becomes the owner class, and the flags are 1 when the owner is not a KClass and 0 when it
     * is.
     */
    constructor(
        arity: Int,
        owner: KDeclarationContainer,
        name: String,
        signature: String
    ) : super(
        arity,
        CallableReference.NO_RECEIVER,
        (owner as ClassBasedDeclarationContainer).jClass,
        name,
        signature,
        if (owner !is KClass<*>) 1 else 0
    )
}
