#!/usr/bin/env python3
"""Finds the files of src/main/java that compile, and rewrites build/not-compiling.txt.

build/out-of-build.txt (kept by hand) and build/not-compiling.txt (this script's) hold one path a line
(relative to src/main/java), a tab, and why it stays out of the build. Each run empties not-compiling.txt,
compiles (mvn compile), takes out the files that fail and the files that import a class only they
declare, and compiles again, until the build is clean.

  python3 build/find-compiling.py [extra mvn arguments, e.g. -o]
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
LIST = os.path.join(ROOT, 'build', 'out-of-build.txt')
AUTO_LIST = os.path.join(ROOT, 'build', 'not-compiling.txt')
AUTO = 'does not compile yet'
KOTLIN_ERR = re.compile(r'^\[ERROR\] file://(\S+?):(\d+):(\d+) (.*)$')
JAVAC_ERR = re.compile(r'^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$')
IN_BUILD = os.path.join(ROOT, 'target', 'src-in') + os.sep


def read_list():
    kept = {}
    for line in open(LIST, encoding='utf-8'):
        path, _, reason = line.rstrip('\n').partition('\t')
        if path.strip():
            kept[path] = reason
    return kept


def write_list(kept, auto):
    with open(AUTO_LIST, 'w', encoding='utf-8') as f:
        for path in sorted(p for p in auto if p not in kept):
            f.write(f'{path}\t{auto[path]}\n')


def declared_classes():
    """fully qualified top-level class name -> files declaring it (a rough reading of the sources)."""
    decl = {}
    pkg_re = re.compile(r'^\s*package\s+([\w.]+)', re.M)
    cls_re = re.compile(r'^(?:[\w@]+\s+)*(?:class|interface|object|enum|@interface|typealias)\s+(\w+)', re.M)
    fun_re = re.compile(r'^(?:[\w@]+\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)', re.M)
    for d, _, files in os.walk(SRC):
        for n in files:
            if not n.endswith(('.kt', '.java')):
                continue
            p = os.path.join(d, n)
            text = open(p, encoding='utf-8', errors='replace').read()
            m = pkg_re.search(text)
            pkg = m.group(1) if m else ''
            rel = os.path.relpath(p, SRC)
            names = set(cls_re.findall(text))
            if n.endswith('.kt'):
                names |= set(fun_re.findall(text))
            for c in names:
                decl.setdefault(f'{pkg}.{c}', set()).add(rel)
    return decl


def needs_out(out, decl, served=frozenset()):
    """files in the build that import a name declared only in files out of the build (not counting
    library copies, whose class the served jar holds)."""
    imp_re = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)', re.M)
    found = {}
    for d, _, files in os.walk(SRC):
        for n in files:
            if not n.endswith(('.kt', '.java')):
                continue
            p = os.path.join(d, n)
            rel = os.path.relpath(p, SRC)
            if rel in out:
                continue
            for name in imp_re.findall(open(p, encoding='utf-8', errors='replace').read()):
                parts = name.split('.')
                for k in range(len(parts), 1, -1):
                    files_of = decl.get('.'.join(parts[:k]))
                    if files_of:
                        if files_of <= out and not files_of <= served:
                            found[rel] = f'{AUTO}: needs {".".join(parts[:k])}'
                        break
                if rel in found:
                    break
    return found


def compile_errors(mvn_args):
    r = subprocess.run(['mvn', '-B'] + mvn_args + ['compile'], cwd=ROOT, capture_output=True, text=True)
    errs = {}
    for line in r.stdout.splitlines():
        m = KOTLIN_ERR.match(line) or JAVAC_ERR.match(line)
        if not m:
            continue
        path = m.group(1)
        if not path.startswith(IN_BUILD):
            print('error outside the sources:', line)
            continue
        errs.setdefault(path[len(IN_BUILD):], f'{AUTO}: {m.group(2)}:{m.group(3)} {m.group(4)}'[:300])
    return r.returncode, errs, r.stdout


def main():
    mvn_args = sys.argv[1:]
    kept = read_list()
    decl = declared_classes()
    auto = {}
    while True:
        write_list(kept, auto)
        code, errs, log = compile_errors(mvn_args)
        print(f'out: {len(kept)} listed, {len(auto)} not compiling; this round {len(errs)} files with errors', flush=True)
        if code == 0:
            break
        if not errs:
            print(log[-5000:])
            sys.exit('the build fails outside the sources')
        auto.update(errs)
        while True:
            more = needs_out(set(kept) | set(auto), decl, {p for p, r in kept.items() if r.startswith('library copy')})
            if not more:
                break
            auto.update(more)
    total = sum(1 for d, _, fs in os.walk(SRC) for n in fs if n.endswith(('.kt', '.java')))
    print(f'in the build: {total - len(kept) - len(auto)} of {total} files')


if __name__ == '__main__':
    main()
