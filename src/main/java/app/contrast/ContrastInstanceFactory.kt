/*
 * Function object that makes a new ContrastStateHolder on each invoke, with one shared factory
 * instance.
 */
package app.contrast

class ContrastInstanceFactory : () -> ContrastStateHolder {
    override fun invoke(): ContrastStateHolder {
        return ContrastStateHolder()
    }

    companion object {
        val instance: ContrastInstanceFactory = ContrastInstanceFactory()
    }
}
