/*
 * Builds every ordering of a set's elements by recursion: each element in turn goes first,
 * followed by every ordering of the remaining elements.
 */
package com.talnero.app.utils

class PermutationGenerator {
    fun <T> permutations(availableNumbers: Set<T>): Collection<List<T>> {
        val permutations: MutableCollection<List<T>> = HashSet()
        // An empty set gives an empty collection, not one empty list. For {a, b, c} each of the 3
        // heads gets 2 tails, so 6 lists in all.
        for (number in availableNumbers) {
            val remainingNumbers: MutableSet<T> = HashSet(availableNumbers)
            remainingNumbers.remove(number)
            if (!remainingNumbers.isEmpty()) {
                val nestedResults = permutations(remainingNumbers)
                for (c in nestedResults) {
                    val permutation: MutableList<T> = ArrayList()
                    permutation.add(number)
                    permutation.addAll(c)
                    permutations.add(permutation)
                }
            } else {
                val permutation: MutableList<T> = ArrayList()
                permutation.add(number)
                permutations.add(permutation)
            }
        }
        return permutations
    }
}
